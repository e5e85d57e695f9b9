/*
 * Turns clicks on MoreFragment's menu buttons into page navigation through the fragment's
 * addFragment. The login button reads the shared AppConstants.loginStatus, so where it leads
 * changes once RegisterCallback has recorded a registration. Search and feedback always open their
 * pages, the spree button only shows a toast, and any other id does nothing.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.ui.search.SearchFragment;

class MenuClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MenuClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:// 登录界面
                // RegisterCallback sets loginStatus to 91 after a successful register. In that case
                // this opens the settings page with the stored nickname instead of the login page.
                if (AppConstants.loginStatus == 91) {
                    // The settings page reads these two keys. A null nickname makes it fall back
                    // to its default user name.
                    Bundle args = new Bundle();
                    args.putString("title", fragment.getResources().getString(R.string.user_info));
                    args.putString("name", AppConstants.nickname);
                    fragment.addFragment(new SettingFragment(), args, SettingFragment.class.getName(), SettingFragment.class.getName());
                } else {
                    fragment.addFragment(new LoginFragment(), null, LoginFragment.class.getName(), LoginFragment.class.getName());
                }
                break;
            case R.id.btn_search:// 搜索
                fragment.addFragment(new SearchFragment(), null, SearchFragment.class.getName());
                break;
            case R.id.btn_spree:
                ToastUtils.showToast(fragment.getResources().getString(R.string.function_not_open));
                break;
            case R.id.btn_feedback:// 意见反馈界面
                fragment.addFragment(new FeedbackFragment(), null, FeedbackFragment.class.getName());
                break;

        }
    }
}
