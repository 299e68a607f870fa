/*
 * Binds menu entries to rows. The icon resource and its selected state come from the bean, the
 * title is set as text, and view xk is registered for child clicks.
 */
package com.dalvimex.application.listviewadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pvmslib.pvmsplay.Pvms506MenuBean;
import com.dalvimex.R;

public class Pvms506MenuAdapter extends BaseQuickAdapter<Pvms506MenuBean, BaseViewHolder> {

  public Pvms506MenuAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506MenuBean item) {
    helper.addOnClickListener(R.id.xk);
    ImageView iv_icon = helper.getView(R.id.cl);
    iv_icon.setImageResource(item.iconRes);
    iv_icon.setSelected(item.isSelected());
    helper.setText(R.id.a2m,item.title);
  }
}
