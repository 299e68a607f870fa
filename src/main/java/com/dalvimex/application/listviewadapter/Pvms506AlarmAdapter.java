/*
 * Shows each alarm as a row with its time, its name and alarm type, and a selection marker that
 * also recolors the time text. A thumbnail is loaded with Glide when an image URL exists.
 */
package com.dalvimex.application.listviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;
import com.dalvimex.application.bean.Pvms506AlarmBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import lib.core.util.Logger;

public class Pvms506AlarmAdapter extends BaseQuickAdapter<Pvms506AlarmBean, BaseViewHolder> {
  public Pvms506AlarmAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506AlarmBean item) {
    TextView tv_time = helper.getView(R.id.a26);
    TextView tv_info = helper.getView(R.id.a27);
    ImageView iv_icon = helper.getView(R.id.ve);
    ImageView iv_select = helper.getView(R.id.vb);
    // Both branches set the icon and the color, so a reused row never keeps the previous item's
    // selection look.
    if (item.isSelect()){
      iv_select.setImageResource(R.drawable.kt);
      tv_time.setTextColor(mContext.getResources().getColor(R.color.cc));
    }else{
      iv_select.setImageResource(R.drawable.ks);
      tv_time.setTextColor(mContext.getResources().getColor(R.color.bs));
    }

    tv_time.setText(item.getAlarmInfo().alarm_time);
    // Two spaces separate name and type: a name "Door" with type "Motion" gives "Door  Motion".
    tv_info.setText(item.getName() + "  " + item.getAlarmType());
    Logger.log(item.getAlarmInfo().alarm_time + " alarm_small_img: " + item.getImgUrl());
    if (!TextUtils.isEmpty(item.getImgUrl())) {
      iv_icon.setVisibility(View.VISIBLE);
      Glide.with(mContext).load(item.getImgUrl())//加载URI图片
            .apply(new RequestOptions().centerCrop().placeholder(R.drawable.e9) //加载过程中显示
                  .error(R.drawable.e9)) //失败显示
            .into(iv_icon);
    }else{
      // Without a URL the icon is hidden but still reset to e9, so it does not hold an older
      // item's picture.
      iv_icon.setVisibility(View.GONE);
      iv_icon.setImageResource(R.drawable.e9);
    }
  }

}
