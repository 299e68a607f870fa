/*
 * Lists devices found locally with their id, first IP address and model. Each row shows either a
 * bound label or an add button, depending on whether the device is already added.
 */
package com.dalvimex.application.listviewadapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pvmslib.pvmsplay.Pvms506LocalDevBean;
import com.dalvimex.R;

public class Pvms506LocalDevAdapter extends BaseQuickAdapter<Pvms506LocalDevBean, BaseViewHolder> {

  public Pvms506LocalDevAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506LocalDevBean item) {
    helper.setText(R.id.a34,item.getsDevId());
    helper.setText(R.id.a2e,item.getsIpaddr_1());
    helper.setText(R.id.a28,item.getsDevModel());

    // Taps on the add button reach the item-child-click listener, but only while it is visible,
    // that is, for devices not yet added.
    helper.addOnClickListener(R.id.uc);

    TextView tv_is_bind = helper.getView(R.id.a1s);
    ImageButton add = helper.getView(R.id.uc);
    if(item.isAdd()){
      tv_is_bind.setVisibility(View.VISIBLE);
      add.setVisibility(View.GONE);
    }else{
      tv_is_bind.setVisibility(View.GONE);
      add.setVisibility(View.VISIBLE);
    }

  }
}
