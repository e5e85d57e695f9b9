/*
 * Lists NoticeItem titles as padded TextView rows built in code. createView makes a row and
 * bindView sets its text from getItem. setItems swaps in a list without notifying. addItems
 * appends a page to the current list and notifies.
 */
package com.norvania.mobilegamehelper.ui.gamezone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norvania.mobilegamehelper.model.NoticeItem;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;
import com.norvania.mobilegamehelper.util.DisplayUtils;

import java.util.List;

/**
 * Raiders list: one title row per NoticeItem.
 */
public class RaidersAdapter extends BaseListAdapter<NoticeItem> {

    @Override
    protected View createView(Context context, int position) {
        TextView row = new TextView(context);
        int padding = DisplayUtils.dpToPx(context, 12.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // AbsListView params, because the row is handed directly to a list view.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void bindView(View view, int position) {
        ((TextView) view).setText(getItem(position).title);
    }

    /**
     * A null or empty list is ignored. Does not notify; callers call notifyDataSetChanged.
     */
    public void setItems(List<NoticeItem> items) {
        if (items != null && items.size() > 0) {
            // The caller's list object itself is kept, so a later addItems appends into that same
            // list.
            this.items = items;
        }
    }

    /**
     * Appends the next page and notifies. A null or empty list changes nothing.
     */
    public void addItems(List<NoticeItem> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
