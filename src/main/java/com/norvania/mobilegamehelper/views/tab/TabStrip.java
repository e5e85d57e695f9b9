/*
 * Lays out one label per tab with equal weights and restyles the labels on selection. The owning
 * group calls readLabels from its constructor, then addTab once per tab, and select on each
 * switch. A tapped label sends its stored index to the OnTabClickListener, and the group switches
 * tabs from there.
 */
package com.norvania.mobilegamehelper.views.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;

/**
 * Row of equal-width tab labels shared by the two tab groups. The labels come from the group's
 * android:entries string array, one per tab in add order; a tab without an entry shows its
 * 1-based number.
 */
class TabStrip extends LinearLayout implements View.OnClickListener {

    interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final CharSequence[] labels;
    private final OnTabClickListener listener;
    /**
     * -1 means no label is selected.
     */
    private int selected = -1;

    TabStrip(Context context, CharSequence[] labels, OnTabClickListener listener) {
        super(context);
        this.labels = labels;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.page_bg));
    }

    static CharSequence[] readLabels(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // A group built in code has no attributes and so no labels; each of its tabs shows its
            // number.
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        // Null when the layout gives no entries.
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        return labels;
    }

    void addTab() {
        // The new label's index is the number of labels so far: with entries {"A", "B"} the third
        // tab shows "3".
        int index = getChildCount();
        TextView label = new TextView(getContext());
        label.setText(labels != null && index < labels.length ? labels[index] : String.valueOf(index + 1));
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The index onClick reads back and passes to the listener.
        label.setTag(index);
        label.setOnClickListener(this);
        addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        // Reapplies the current selection so the new label gets the selected or unselected colors
        // like the others.
        select(selected);
    }

    void select(int index) {
        // An index matching no label, such as -1, leaves every label unselected.
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean on = i == index;
            label.setSelected(on);
            label.setTextColor(getResources().getColor(on ? R.color.text_light : R.color.text_secondary));
            label.setBackgroundColor(getResources().getColor(on ? R.color.action_bar_bg : R.color.page_bg));
        }
    }

    @Override
    public void onClick(View v) {
        listener.onTabClick((Integer) v.getTag());
    }
}
