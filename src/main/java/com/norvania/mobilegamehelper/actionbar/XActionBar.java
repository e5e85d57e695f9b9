/*
 * Builds the app's action bar from XML attributes: a title that falls back to the app name, and a
 * mode that decides which buttons appear on the left and right. The search, settings and back
 * buttons share one ActionBarClickListener, which reads the navigator fragment set through
 * setNavigator, so that call must come before a button is clicked. A share button can be added
 * later with its own listener.
 */
package com.norvania.mobilegamehelper.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.StyleableIds;
import com.norvania.mobilegamehelper.util.DisplayUtils;
import com.norvania.mobilegamehelper.ui.BaseFragment;

public class XActionBar extends BaseActionBar {
    /**
     * Stays NONE when the XML gives no mode attribute.
     */
    private ActionBarMode mode = ActionBarMode.NONE;		// 模式=Main|None|Back
    BaseFragment navigator;
    /**
     * Field initializers run after the super constructor and before applyAttributes, so this
     * listener already exists when the buttons are built.
     */
    private OnClickListener clickListener = new ActionBarClickListener(this);	// 点击逻辑

    /**
     * 构造
     */
    public XActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * 从xml装载配置
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ActionBar);
        // 标题
        String title = null;
        if(a.hasValue(StyleableIds.ActionBar_actionBarTitle)) {
            title = a.getString(StyleableIds.ActionBar_actionBarTitle);
        }
        // A missing or empty title attribute falls back to the app_name string.
        setTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title);
        // 模式
        if(a.hasValue(StyleableIds.ActionBar_actionBarMode)) {
            // fromValue maps 1 to MAIN, 2 to BACK and anything else to NONE; the default 3 is
            // never used here, because hasValue was checked first.
            mode = ActionBarMode.fromValue(a.getInteger(StyleableIds.ActionBar_actionBarMode, 3));
        }
        // The TypedArray is recycled before the buttons are built, since every attribute has been
        // read by this point.
        a.recycle();
        // 初始化不同模式下的左右按钮
        switch (mode) {
            case MAIN:
                leftButtons.removeAllViews();
                leftButtons.removeAllViews();
                // MAIN puts search on the left and settings on the right; BACK shows only a back
                // button on the left; NONE adds no buttons.
                addLeftView(createSearchButton(), clickListener);
                addRightView(createSettingButton(), clickListener);
                break;
            case BACK:
                leftButtons.removeAllViews();
                leftButtons.removeAllViews();
                addLeftView(createBackButton(), clickListener);
                break;
            case NONE:
                leftButtons.removeAllViews();
                leftButtons.removeAllViews();
                break;
        }
    }

    // 创建搜索按钮
    private ImageView createSearchButton() {
        ImageView button = new ImageView(getContext());
        button.setId(R.id.action_bar_search);
        button.setImageResource(R.drawable.action_bar_search_btn);
        button.setLayoutParams(buttonLayoutParams());
        return button;
    }

    // 创建设置按钮
    private ImageView createSettingButton() {
        ImageView button = new ImageView(getContext());
        button.setId(R.id.action_bar_setting);
        button.setImageResource(R.drawable.action_bar_setting_btn);
        button.setLayoutParams(buttonLayoutParams());
        return button;
    }

    // 创建Back按钮
    private ImageView createBackButton() {
        ImageView button = new ImageView(getContext());
        button.setId(R.id.action_bar_back);
        button.setImageResource(R.drawable.action_bar_back_btn);
        button.setLayoutParams(buttonLayoutParams());
        return button;
    }

    // 创建分享按钮
    private ImageView createShareButton() {
        ImageView button = new ImageView(getContext());
        button.setId(R.id.action_bar_share);
        button.setImageResource(R.drawable.action_bar_share_btn);
        button.setLayoutParams(buttonLayoutParams());
        return button;
    }

    // 按钮Layout参数
    private LinearLayout.LayoutParams buttonLayoutParams() {
        // Each button is 44dp wide, converted to pixels for this display, and its height wraps the
        // image.
        int size = DisplayUtils.dpToPx(getContext(), 44.0F);
        return new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 添加分享按钮及处理
     */
    public void setShareListener(OnClickListener shareListener) {
        // Every call adds another share button on the right; its clicks go to shareListener, not
        // to the shared click listener.
        addRightView(createShareButton(), shareListener);
    }

    /**
     * 设置Navigator
     */
    public void setNavigator(BaseFragment navigator) {
        this.navigator = navigator;
    }
}
