/*
 * Lists share records with the recipient user id and share time, registering view k9 for child
 * clicks so taps reach the item-child-click listener.
 */
package com.dalvimex.application.listviewadapter;

import com.Player.web.response.DevShareInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;

public class ShareAdapter extends BaseQuickAdapter<DevShareInfo, BaseViewHolder> {

  public ShareAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, DevShareInfo item) {
    helper.setText(R.id.aaf,item.to_userid)
          .setText(R.id.a_w,item.share_time)
          .addOnClickListener(R.id.k9);
  }
}
