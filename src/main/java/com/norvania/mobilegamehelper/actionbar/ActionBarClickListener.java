/*
 * Handles clicks on the action bar buttons that XActionBar creates, choosing the action by the
 * view id each button was given and sending it to the owner's navigator fragment.
 */
package com.norvania.mobilegamehelper.actionbar;

import android.os.Bundle;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.ui.SettingFragment;
import com.norvania.mobilegamehelper.ui.search.SearchFragment;

class ActionBarClickListener implements View.OnClickListener { // 点击逻辑
    final XActionBar owner;

    ActionBarClickListener(XActionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here, such as the share button's, do nothing; the share button gets its
        // own listener in XActionBar. owner.navigator must be set before any click, since every
        // case calls into it.
        switch (view.getId()) {
            case R.id.action_bar_search: // 搜索按钮.打开搜索页面
                owner.navigator.addFragment(new SearchFragment(), null);
                break;
            case R.id.action_bar_setting: // 设置按钮.打开设置页面
                Bundle data = new Bundle();
                data.putString("name", AppConstants.nickname);
                // The settings page gets the nickname under the key "name" and its class name for
                // both string arguments.
                owner.navigator.addFragment(new SettingFragment(), data, SettingFragment.class.getName(), SettingFragment.class.getName());
                break;
            case R.id.action_bar_back: // 返回按钮
                owner.navigator.goBack();
                break;
        }
    }
}
