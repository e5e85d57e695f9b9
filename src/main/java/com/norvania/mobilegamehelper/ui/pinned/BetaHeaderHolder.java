/*
 * Holds a section header's year and month views and fills them from the section's dash-separated
 * date.
 */
package com.norvania.mobilegamehelper.ui.pinned;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;

class BetaHeaderHolder  {
    final BetaListAdapter adapter;

    TextView monthView;

    TextView     yearView;

    public BetaHeaderHolder(BetaListAdapter adapter, View convertView) {
        this.adapter = adapter;

        yearView = convertView.findViewById(R.id.tv_year);
        monthView = convertView.findViewById(R.id.tv_month);
    }

    public void bind(String date) {
        // An empty date leaves the views unchanged. Otherwise the first part gets 年 and the second
        // gets 月, so at least two parts are needed.
        if (!TextUtils.isEmpty(date)) {
            String[] arr = date.split("-");
            yearView.setText(arr[0] + "年");
            monthView.setText(arr[1] + "月");
        }
    }
}
