/*
 * Handles the server's answer to a registration request sent by RegisterFragment, reading and
 * writing that fragment's package-private views. Both paths first hide the progress layout that
 * the fragment showed before sending. On success it records the login state in the static
 * AppConstants fields and in shared preferences, returns the main screen to its first tab, shows a
 * toast and pops back past the login page. On failure it maps the status code to a message and
 * moves focus to the field the user should correct.
 */
package com.norvania.mobilegamehelper.ui;

import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.SharedPrefs;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.LoginResult;

class RegisterCallback extends TypedCallback<LoginResult> {
    final RegisterFragment registerFragment;

    RegisterCallback(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void onSuccess(LoginResult result, ServerResponse response) {
        registerFragment.progressLayout.setVisibility(View.GONE);
        // MenuClickListener tests the in-memory value, and the preference writes below keep copies
        // of the same values under LOGIN_STATUS and NICK_NAME.
        AppConstants.loginStatus = 91;
        AppConstants.nickname = result.nickname;
        SharedPrefs.putIntPref(registerFragment.getActivity(), "LOGIN_STATUS", 91);
        // The tab switch that follows finds MainFragment by the tag "fragment-tag-main". That
        // fragment must be in the activity's fragment manager, or the lookup gives null and the
        // call throws.
        SharedPrefs.putStringPref(registerFragment.getActivity(), "NICK_NAME", result.nickname);
        ((MainFragment) registerFragment.getActivity().getSupportFragmentManager().findFragmentByTag("fragment-tag-main")).getTabGroup().setCurrentTab(0);
        ToastUtils.showToast(registerFragment.getResources().getString(R.string.register_success));
        // Pops using LoginFragment's class name, the same name MenuClickListener passes when
        // adding the login page.
        registerFragment.popBackStack(LoginFragment.class.getName());
    }

    @Override
    public void onError(LoginResult result, ServerResponse response, StatusCode statusCode) {
        registerFragment.progressLayout.setVisibility(View.GONE);
        // Any code without a case only hides the progress layout and shows no message.
        switch (statusCode.code) {
            case 2201:
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.logined));
                registerFragment.emailInput.requestFocus();
                break;

            case 2202:
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.check_account_fail));
                registerFragment.emailInput.requestFocus();
                break;

            case 2203:// 无效的用户名
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.account_illegal));
                registerFragment.emailInput.requestFocus();
                break;

            case 2204:// 用户名已经存在
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.account_existence));
                registerFragment.emailInput.requestFocus();
                break;

            case 2205:// 用户昵称已经存在
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.nickname_existence));
                registerFragment.nickNameInput.requestFocus();
                break;

            case 2206:// 无效的用户昵称
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.nickname_err));
                registerFragment.nickNameInput.requestFocus();
                break;

            case 2207:// 过短的密码
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.passwd_is_short));
                // Password codes focus the confirmation field, the same field RegisterFragment
                // checks for length.
                registerFragment.passwordConfirmInput.requestFocus();
                break;

            case 2208:// 无效的密码格式
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.passwd_illegal));
                registerFragment.passwordConfirmInput.requestFocus();
                break;

            case 2209:
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.account_err));
                // This case and the 11017 case also clear the nickname before refocusing it, which
                // the other cases do not.
                registerFragment.nickNameInput.setText("");
                registerFragment.nickNameInput.requestFocus();
                break;

            case 11017:// 用户名和昵称相同
                ToastUtils.showToast(registerFragment.getResources().getString(R.string.account_nickname_same));
                registerFragment.nickNameInput.setText("");
                registerFragment.nickNameInput.requestFocus();
                break;
        }
    }

}
