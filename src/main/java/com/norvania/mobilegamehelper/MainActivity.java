/*
 * Main screen: onCreate starts analytics, attaches the home fragment once, and copies login status
 * and nickname from preferences into AppConstants; pause and resume are forwarded to analytics.
 * Back with an empty back stack needs two presses: the first sets exitPending and shows a prompt,
 * and ExitHandler clears the flag two seconds after the latest press.
 */
package com.norvania.mobilegamehelper;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.util.SharedPrefs;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.ui.MainFragment;

/**
 * 程序入口
 */
public class MainActivity extends FragmentActivity {
    /**
     * Package-visible so ExitHandler can reset it; true while a first back press is waiting for a
     * confirming second press.
     */
    boolean exitPending = false;
    private Handler exitHandler = new ExitHandler(this);

    /**
     * 装载首页Fragment
     */
    private void initFragmentAndPrefs() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag first avoids adding a second MainFragment when the activity is
        // recreated and the manager has restored the old one.
        Fragment fragment = fm.findFragmentByTag("fragment-tag-main");
        if (fragment == null) {
            fragment = new MainFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, fragment, "fragment-tag-main");
            ft.commit();
            fm.executePendingTransactions();
        }
        AppConstants.loginStatus = SharedPrefs.getIntPref(this, "LOGIN_STATUS");
        AppConstants.nickname = SharedPrefs.getStringPref(this, "NICK_NAME", "游客");
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AnalyticsHelper.initTracking(this);
        initFragmentAndPrefs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Every qualifying press restarts the 2000 ms reset, so a second press within two
            // seconds finds exitPending true and falls through to the default back handling.
            exitHandler.removeMessages(0);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
            if (!exitPending) {
                exitPending = true;
                ToastUtils.showToast(getString(R.string.back_confirm_text));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        AnalyticsHelper.trackPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackResume(this);
    }
}
