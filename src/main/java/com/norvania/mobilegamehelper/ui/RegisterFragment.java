/*
 * Shows the registration form and sends it once it passes local checks. A click runs
 * buildRegisterRequest, which checks the fields in a fixed order. It stops at the first failure
 * with a toast and focus on that field, and otherwise packs account, nickname and password into a
 * LoginResult. register then shows the progress layout and hands the request to AccountApi from
 * ServiceLocator with a RegisterCallback. That callback hides the layout again and reads this
 * fragment's package-private views for its own messages.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.DisplayUtils;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.AccountApi;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout progressLayout;

    private Button registerButton;
    /**
     * These fields are package-private so RegisterCallback can focus or clear them after a server
     * error.
     */
    EditText emailInput, nickNameInput, passwordConfirmInput;
    private EditText passwordInput;

    private void register() {
        LoginResult user = buildRegisterRequest();
        if (user != null) {
            progressLayout.setVisibility(View.VISIBLE);
            ServiceLocator.getInstance().get(AccountApi.class).register(getActivity(), user, new RegisterCallback(this));
        }
    }

    // 检测输入数据的合法性
    private LoginResult buildRegisterRequest() {
        LoginResult user = null;

        String account = emailInput.getText().toString();
        String nickName = nickNameInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirmPassword = passwordConfirmInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getResources().getString(R.string.account_not_null));
            emailInput.requestFocus();
            return null;
        }
        // An account that fails DisplayUtils.isValidAccount is also wiped from the input, not just
        // refocused.
        if (!DisplayUtils.isValidAccount(account)) {
            ToastUtils.showToast(getResources().getString(R.string.account_err));
            emailInput.setText("");
            emailInput.requestFocus();
            return null;
        }
        // The nickname is only checked for emptiness here, and anything else about it comes back
        // as server status codes that RegisterCallback handles.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(getResources().getString(R.string.nickname_not_null));
            nickNameInput.requestFocus();
            return null;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getResources().getString(R.string.passwd_not_null));
            passwordInput.requestFocus();
            return null;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(getResources().getString(R.string.passwd_not_null));
            passwordConfirmInput.requestFocus();
            return null;
        }
        // Length is checked on the confirmation only, but the equality test that follows makes it
        // hold for the password too. With "abc12" in both fields, five characters fail here and
        // focus goes to the confirmation, while "abc123" in both passes on to building the object.
        if (confirmPassword.length() < 6) {
            ToastUtils.showToast(getResources().getString(R.string.passwd_is_short));
            passwordConfirmInput.requestFocus();
            return null;
        }
        if (!confirmPassword.equals(password)) {
            ToastUtils.showToast(getResources().getString(R.string.passwd_not_same));
            passwordConfirmInput.requestFocus();
            return null;
        }
        user = new LoginResult();
        user.account = account;
        user.nickname = nickName;
        user.password = password;
        return user;
    }

    private void bindViews(View view) {
        progressLayout = view.findViewById(R.id.progressbar_layout);

        registerButton = view.findViewById(R.id.btn_register);
        emailInput = view.findViewById(R.id.et_email);
        nickNameInput = view.findViewById(R.id.et_nick_name);
        passwordInput = view.findViewById(R.id.et_password);
        passwordConfirmInput = view.findViewById(R.id.et_password_ok);
        // The button is the only view given this listener, so onClick does not check the view id.
        registerButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_main, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        register();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.register_text);
    }

    @Override
    public void onPause() {
        // Page tracking ends before super.onPause, the reverse of the order used in onResume.
        AnalyticsHelper.trackPageEnd(this, R.string.register_text);
        super.onPause();
    }
}
