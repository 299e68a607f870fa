package com.dalvimex.application.listviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvimex.R;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;

public class Pvms506SingleSelectAdapter extends BaseQuickAdapter<Pvms506SingleSelectBean, BaseViewHolder> {

  public Pvms506SingleSelectAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, Pvms506SingleSelectBean item) {
    // Rows show only the text; no click target or selected state is bound here.
    helper.setText(R.id.a0u,item.getText());
  }
}
