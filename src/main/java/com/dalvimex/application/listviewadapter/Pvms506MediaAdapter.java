/*
 * Shows a mixed list of media thumbnails and text headers, choosing layout du or dq by each bean's
 * item type. Image rows load through Glide and expose a checkbox and a video badge.
 */
package com.dalvimex.application.listviewadapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pvmslib.pvmsplay.Pvms506MultiMediaBean;
import com.dalvimex.R;

import com.bumptech.glide.Glide;
import lib.core.util.Logger;

import java.util.List;

public class Pvms506MediaAdapter extends
      BaseMultiItemQuickAdapter<Pvms506MultiMediaBean, BaseViewHolder> {

  public static final int ITEM_TYPE_IMAGE = 1;
  public static final int ITEM_TYPE_TEXT = 2;

  public Pvms506MediaAdapter(List<Pvms506MultiMediaBean> data) {
    super(data);
    // These constants must match the values the beans return from getItemType, since the base
    // adapter chooses the layout by that value.
    addItemType(ITEM_TYPE_IMAGE, R.layout.du);
    addItemType(ITEM_TYPE_TEXT, R.layout.dq);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506MultiMediaBean item) {
    if(item.getItemType() == ITEM_TYPE_IMAGE){
      // Videos load from their URI and pictures from their path, both into the same view v5.
      if(item.isVideo()){
        Logger.log("item.getPath(): " + item.getPath());
        Glide.with(mContext).load(item.getUri()).into((ImageView) helper.getView(R.id.v5));
      }else{
        Logger.log("item.getPath(): " + item.getPath());
        Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.v5));
      }
      helper.setGone(R.id.t0,item.isShowCheck())
            .setGone(R.id.vf,item.isVideo())
            .setChecked(R.id.t0,item.isChecked())
            .addOnClickListener(R.id.t0);
    }else if(item.getItemType() == ITEM_TYPE_TEXT){
      helper.setText(R.id.a26,item.getTitle());
    }
  }
}
