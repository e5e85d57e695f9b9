/*
 * Routes taps on the login screen. The login button calls LoginFragment.login. The register button
 * pushes a RegisterFragment whose class name is both back-stack name and tag; because addFragment
 * pops its previous entry first, a repeat tap replaces the earlier one.
 */
package com.norvania.mobilegamehelper.ui;

import android.view.View;

import com.norvania.mobilegamehelper.R;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment owner;

    LoginClickListener(final LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                owner.login();
                break;
            case R.id.btn_register:
                owner.addFragment(new RegisterFragment(), null , RegisterFragment.class.getName(), RegisterFragment.class.getName());
                break;
        }
    }
}
