/*
 * Provides the action bar shell: it inflates the shared action_bar layout into itself and keeps
 * the left, title and right containers that subclasses fill with buttons.
 */
package com.norvania.mobilegamehelper.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;

public class BaseActionBar extends RelativeLayout {
    protected LinearLayout leftButtons; // 左侧按钮
    protected TextView titleView; // 标题
    protected LinearLayout rightButtons; // 右侧按钮

    public BaseActionBar(Context context) {
        super(context);
        // Both constructors inflate the layout, so the three container fields are set before any
        // subclass constructor code runs.
        initViews();
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 初始化控件
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.action_bar, this);
        leftButtons = findViewById(R.id.action_button_left);
        titleView = findViewById(R.id.action_title);
        rightButtons = findViewById(R.id.action_button_right);
    }

    // 添加左侧按钮及逻辑
    protected void addLeftView(View view, OnClickListener clickListener) {
        // The listener is attached before the view is added; one listener object can serve several
        // buttons, which it then tells apart by view id.
        view.setOnClickListener(clickListener);
        leftButtons.addView(view);
    }

    // 添加右侧按钮及逻辑
    protected void addRightView(View view, OnClickListener clickListener) {
        view.setOnClickListener(clickListener);
        rightButtons.addView(view);
    }

    // 设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
