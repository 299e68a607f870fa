/*
 * Binds each queried cloud file result to a list row. Start time, end time and alarm type go into
 * three text views, and a thumbnail is loaded with Glide only when the item has a thumbnail URL.
 */
package com.dalvimex.application.listviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;
import com.dalvimex.application.devJson.Pvms506QueryFileResult;

import com.bumptech.glide.Glide;

public class CloudFileAdapter extends BaseQuickAdapter<Pvms506QueryFileResult, BaseViewHolder> {
  public CloudFileAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506QueryFileResult item) {
    TextView tv_begin = helper.getView(R.id.a9m);
    TextView tv_end = helper.getView(R.id.a9k);
    TextView tv_type = helper.getView(R.id.a27);

    ImageView iv_thumb = helper.getView(R.id.kg);

    tv_begin.setText(item.start_time);
    tv_end.setText(item.end_time);
    tv_type.setText(item.getAlarmType());
    // Both branches set visibility, so a reused row never keeps the visibility left by an earlier
    // item; a null or empty URL hides the image.
    if(!TextUtils.isEmpty(item.thumb_url)){
      iv_thumb.setVisibility(View.VISIBLE);
      Glide.with(mContext).load(item.thumb_url).into(iv_thumb);
    }else{
      iv_thumb.setVisibility(View.GONE);
    }

  }
}
