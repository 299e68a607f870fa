/*
 * Binds preset point items to the fixed layout bm. Each row gets a label, a cut marker shown only
 * while editing points that have an image, and the point image loaded with Glide.
 */
package com.dalvimex.application.listviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;

import com.bumptech.glide.Glide;
import lib.sdk.common.model.PointItem;

public class PrePointAdapter extends BaseQuickAdapter<PointItem, BaseViewHolder> {

  public PrePointAdapter(){
    super(R.layout.bm);
  }

  @Override
  public void convert(BaseViewHolder helper, PointItem item) {
    // Point number 99 gets its own string instead of a numbered label; any other number, say 3,
    // shows the pr string followed by "3". Under the library's setGone, k7 is shown only when the
    // image URL is empty.
    helper.setText(R.id.a_i,item.getPointNumber() == 99?
                            mContext.getString(R.string.hz):mContext.getString(R.string.pr)+item.getPointNumber())
    .setGone(R.id.k7, TextUtils.isEmpty(item.getImageUrl()));
    
    ImageView iv_pre_point_cut = helper.getView(R.id.kd);

    // Editing alone is not enough: without an image URL the marker stays hidden. When shown, a
    // selected item gets drawable fw and others gz.
    if(item.isEditing() && !TextUtils.isEmpty(item.getImageUrl())){
      iv_pre_point_cut.setVisibility(View.VISIBLE);
      if(item.isSelected()){
        iv_pre_point_cut.setBackgroundResource(R.drawable.fw);
      }else{
        iv_pre_point_cut.setBackgroundResource(R.drawable.gz);
      }
    }else{
      iv_pre_point_cut.setVisibility(View.GONE);
    }
    ImageView iv_pre_point_url = helper.getView(R.id.ke);
    //加载URI图片
    Glide.with(mContext).load(item.getImageUrl())
          .error(R.color.bi) //失败显示
          .into(iv_pre_point_url);
  }
}
