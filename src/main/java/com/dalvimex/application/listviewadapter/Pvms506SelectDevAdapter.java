/*
 * Shows device names; selected ones use color b8 with marker vb visible. Unselected ones use color
 * bt with the marker invisible, though it still keeps its space.
 */
package com.dalvimex.application.listviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;

import lib.sdk.common.model.SelectableItem;

public class Pvms506SelectDevAdapter extends BaseQuickAdapter<SelectableItem, BaseViewHolder> {
  public Pvms506SelectDevAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, SelectableItem item) {
    helper.setText(R.id.a2m,item.getName())
    .setTextColor(R.id.a2m,item.isSelected()?
          mContext.getResources().getColor(R.color.b8):mContext.getResources().getColor(R.color.bt))
    .setVisible(R.id.vb,item.isSelected());
  }
}
