/*
 * Fills each share row with the recipient and node name, and registers view k9 for child clicks,
 * which go to the adapter's item-child-click listener.
 */
package com.dalvimex.application.listviewadapter;

import com.Player.web.response.ShareDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;

public class MyShareAdapter extends BaseQuickAdapter<ShareDeviceBean, BaseViewHolder> {
  public MyShareAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, ShareDeviceBean item) {
    helper.setText(R.id.aaf,item.share_to)
          .setText(R.id.a9n,item.node_name)
          .addOnClickListener(R.id.k9);
  }
}
