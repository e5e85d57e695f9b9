/*
 * Handles the login response for LoginFragment. On success it hides the progress overlay and
 * records the login status and nickname in AppConstants and in shared preferences. It then tells
 * the current main tab through onLoginChanged, shows a toast and pops the back stack. On error it
 * hides the overlay and maps three status codes to toast messages; other codes show nothing.
 */
package com.norvania.mobilegamehelper.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.util.SharedPrefs;
import com.norvania.mobilegamehelper.util.ToastUtils;

class LoginCallback extends TypedCallback<LoginResult> {
    final LoginFragment owner;

    LoginCallback(final LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final LoginResult result, ServerResponse response) {

        owner.progressLayout.setVisibility(View.GONE);
        // MoreFragment tests loginStatus == 91 to switch its label, and LOGIN_STATUS stores the
        // same value. Keep them in step.
        AppConstants.loginStatus = 91;
        AppConstants.nickname = result.nickname;

        // Persists the same status and nickname that were just set in AppConstants.
        SharedPrefs.putIntPref(owner.getActivity(), "LOGIN_STATUS", 91);
        SharedPrefs.putStringPref(owner.getActivity(), "NICK_NAME", result.nickname);
        FragmentManager fm = owner.getActivity().getSupportFragmentManager();
        // Relies on MainFragment being registered under "fragment-tag-main". Calling
        // onLoginChanged(0) on the current tab is what refreshes MoreFragment's label.
        MainFragment mainFragment = (MainFragment) fm.findFragmentByTag("fragment-tag-main");
        mainFragment.getCurrentTabFragment().onLoginChanged(0);
        ToastUtils.showToast(owner.getResources().getString(R.string.login_success));
        // goBack pops the top back-stack entry, which closes the login screen when it is on top.
        owner.goBack();
    }

    @Override
    public void onError(LoginResult result, ServerResponse response, StatusCode statusCode) {
        // Hidden before the switch so the overlay clears for every status code, including those
        // with no message.
        owner.progressLayout.setVisibility(View.GONE);
        switch (statusCode.code) {
            case 2101:
                ToastUtils.showToast(owner.getResources().getString(R.string.logined));
                break;
            case 2102:
                ToastUtils.showToast(owner.getResources().getString(R.string.no_account));
                break;
            case 2103:
                ToastUtils.showToast(owner.getResources().getString(R.string.account_passwd_err));
                break;
        }
    }
}
