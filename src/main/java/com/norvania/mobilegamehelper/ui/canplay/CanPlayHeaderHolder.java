/*
 * Holds the two text views of a section header and fills them from the section's dash-separated
 * date string.
 */
package com.norvania.mobilegamehelper.ui.canplay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;

class CanPlayHeaderHolder  {

    final CanPlayListAdapter adapter;

    TextView monthView;
    TextView dayView;

    public CanPlayHeaderHolder(CanPlayListAdapter adapter, View convertView) {
        this.adapter = adapter;
        monthView = convertView.findViewById(R.id.tv_year);
        dayView = convertView.findViewById(R.id.tv_month);
    }

    public void bind(String date) {
        // An empty date leaves the views as they were. Otherwise the second part gets 月 and the
        // third gets 日, so at least three parts are needed.
        if (!TextUtils.isEmpty(date)) {
            String[] arr = date.split("-");
            monthView.setText(arr[1] + "月");
            dayView.setText(arr[2] + "日");
        }
    }
}
