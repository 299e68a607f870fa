/*
 * Renders selectable names with a checkbox t0 whose checked state comes only from the bean. A tap
 * on t0 goes to the item-child-click listener, and the shown state changes only after the bean
 * changes and the row is rebound.
 */
package com.dalvimex.application.listviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;
import com.dalvimex.application.bean.Pvms506MultipleSelectBean;

public class Pvms506MultipleSelectAdapter extends BaseQuickAdapter<Pvms506MultipleSelectBean, BaseViewHolder> {

  public Pvms506MultipleSelectAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506MultipleSelectBean item) {
    helper.setText(R.id.a0u,item.getName())
    .addOnClickListener(R.id.t0)
          .setChecked(R.id.t0,item.isChecked());
  }
}
