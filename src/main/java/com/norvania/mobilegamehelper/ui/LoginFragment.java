/*
 * Login screen. Taps go to a LoginClickListener. login calls buildLoginRequest, which checks the
 * account and password fields and hashes the password with PacketCrypto. It then shows the
 * progress overlay and sends the request through AccountApi with a LoginCallback, which hides the
 * overlay and, on success, stores the login state and closes the screen. onResume and onPause
 * report the page to AnalyticsHelper.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.PacketCrypto;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.AccountApi;
import com.norvania.mobilegamehelper.util.DisplayUtils;
import com.norvania.mobilegamehelper.util.ToastUtils;

import java.io.UnsupportedEncodingException;

public class LoginFragment extends BaseFragment {
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordView;
    /**
     * Package-level so LoginCallback can hide it in both onSuccess and onError.
     */
    LinearLayout progressLayout;

    /**
     * Each call returns a new listener; they all behave the same, routing by view id.
     */
    private View.OnClickListener createClickListener() {
        return new LoginClickListener(this);
    }

    /**
     * Does nothing when buildLoginRequest returns null, because that method has already shown the
     * reason.
     */
    final void login() {
        LoginResult req = buildLoginRequest();
        if (req != null) {
            // The overlay appears only once a request is about to be sent.
            progressLayout.setVisibility(View.VISIBLE);
            AccountApi accountApi = ServiceLocator.getInstance().get(AccountApi.class);
            accountApi.login(getActivity(), req, new LoginCallback(this));


        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast and focusing the
     * field. The failures are an empty account, an account rejected by DisplayUtils.isValidAccount
     * (which also clears the field) and an empty password. Only after all pass is a LoginResult
     * built as the request.
     */
    private LoginResult buildLoginRequest() {
        LoginResult result = null;
        String account = accountEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getResources().getString(R.string.account_not_null));
            accountEdit.requestFocus();
        } else if (!DisplayUtils.isValidAccount(account)) {
            ToastUtils.showToast(getResources().getString(R.string.account_err));
            accountEdit.setText("");
            accountEdit.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getResources().getString(R.string.passwd_not_null));
            passwordEdit.requestFocus();
        } else {
            result = new LoginResult();
            try {
                result.account = account;
                // The request carries PacketCrypto's hash of the password, not the typed text.
                result.password = PacketCrypto.hashString(password);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An encoding failure drops the request, so login sends nothing and the overlay is
                // never shown.
                result = null;
            }
        }

        return result;
    }

    private void initViews(View view) {
        progressLayout = view.findViewById(R.id.progressbar_layout);
        accountEdit = view.findViewById(R.id.et_account);
        passwordEdit = view.findViewById(R.id.et_password);
        loginButton = view.findViewById(R.id.btn_login);
        registerButton = view.findViewById(R.id.btn_register);
        forgetPasswordView = view.findViewById(R.id.tv_forget_password);

        loginButton.setOnClickListener(createClickListener());
        registerButton.setOnClickListener(createClickListener());
        forgetPasswordView.setOnClickListener(createClickListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_layout, null);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged at error level each time the view is created.
        Log.e("LoginFragment", "LoginFragment onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.login_text);
    }

    @Override
    public void onPause() {
        AnalyticsHelper.trackPageEnd(this, R.string.login_text);
        super.onPause();
    }
}
