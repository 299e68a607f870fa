/*
 * Stands in for the country picker library's view (com.cretin.tools.select): a cancel bar, then the
 * entries sorted by name under letter headers, with a letter strip on the right that jumps to a
 * letter. Tapping an entry reports it; tapping "Cancel" reports a cancel.
 */
package com.cretin.tools.select.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cretin.tools.select.callback.OnCitySelectListener;
import com.cretin.tools.select.model.SelectModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectView extends LinearLayout {
    private final ListView listView;
    private final LinearLayout letterStrip;
    /** Rows: a String is a letter header, a SelectModel an entry. */
    private final List<Object> rows = new ArrayList<>();
    private OnCitySelectListener listener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView cancel = text(context, "Cancel", 16);
        cancel.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onSelectCancel();
        });
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        LinearLayout body = new LinearLayout(context);
        listView = new ListView(context);
        listView.setAdapter(new RowAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object row = rows.get(position);
            if (row instanceof SelectModel && listener != null) listener.onCitySelect((SelectModel) row);
        });
        body.addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        letterStrip = new LinearLayout(context);
        letterStrip.setOrientation(VERTICAL);
        body.addView(letterStrip, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /** Shows the entries sorted by name, grouped under their first letter. */
    public void bindData(List<SelectModel> data) {
        List<SelectModel> sorted = new ArrayList<>(data);
        final Collator collator = Collator.getInstance(Locale.getDefault());
        Collections.sort(sorted, (a, b) -> collator.compare(a.getName(), b.getName()));
        rows.clear();
        letterStrip.removeAllViews();
        String letter = null;
        for (SelectModel m : sorted) {
            String first = m.getName().isEmpty() ? "#" : m.getName().substring(0, 1).toUpperCase(Locale.getDefault());
            if (!first.equals(letter)) {
                letter = first;
                final int position = rows.size();
                rows.add(letter);
                TextView index = text(getContext(), letter, 11);
                index.setPadding(0, 0, 0, 0);
                index.setGravity(Gravity.CENTER);
                index.setOnClickListener(v -> listView.setSelection(position));
                letterStrip.addView(index, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            rows.add(m);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private TextView text(Context context, String s, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setPadding(dp(16), dp(8), dp(16), dp(8));
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return rows.get(position) instanceof SelectModel;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView t = convertView instanceof TextView ? (TextView) convertView : text(parent.getContext(), "", 16);
            Object row = rows.get(position);
            if (row instanceof String) {
                t.setText((String) row);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            } else {
                t.setText(((SelectModel) row).getName());
            }
            return t;
        }
    }
}
