/*
 * Renders one recording-schedule segment per row: a 1-based number, the formatted start and end
 * times, and four toggles whose visibility and checked state come from the segment's enable
 * fields.
 */
package com.dalvimex.application.listviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;
import com.dalvimex.application.devJson.Pvms506VideoPlanInfo;

import lib.util.tool.TimeUtils;

public class Pvms506VideoPlanAdapter extends BaseQuickAdapter<Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean,
      BaseViewHolder> {

  public Pvms506VideoPlanAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean item) {

    // The number comes from the adapter position, so the first row shows "1".
    helper.setText(R.id.a2s,(helper.getAdapterPosition() + 1)+"")
    .setText(R.id.a31, TimeUtils.formatTime(item.getStart_time()) + "-" + TimeUtils.formatTime(item.getEnd_time()))

    .setGone(R.id.sk,item.getEna_general() != -1)//必须不等于-1
    .setGone(R.id.sf,item.getEna_inputalarm() != -1)
    .setGone(R.id.sl,item.getEna_motion() != -1)
    .setGone(R.id.sg,item.getEna_analyalarm() != -1)

    .setChecked(R.id.sk,item.getEna_general() == 1)
    .setChecked(R.id.sf,item.getEna_inputalarm() == 1)
    .setChecked(R.id.sl,item.getEna_motion() == 1)
    .setChecked(R.id.sg,item.getEna_analyalarm() == 1)

    .addOnClickListener(R.id.sk)
    .addOnClickListener(R.id.sf)
    .addOnClickListener(R.id.sl)
    .addOnClickListener(R.id.sg)
    .addOnClickListener(R.id.x_);

  }
}
