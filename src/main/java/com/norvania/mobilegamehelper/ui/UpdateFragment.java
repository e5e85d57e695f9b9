/*
 * Update-check page. onCreateView shows the loading layout and immediately requests version info
 * through ApiRequests with an UpdateCallback. checkUpdate then compares the installed version name
 * with the server's. If the server's is newer, it stores the info and shows the updatable layout,
 * whose buttons UpdateClickListener handles; otherwise it pops the page and shows a no-update
 * toast. Errors also pop the page.
 */
package com.norvania.mobilegamehelper.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.model.UpdateInfo;
import com.norvania.mobilegamehelper.util.AppUtils;
import com.norvania.mobilegamehelper.util.ToastUtils;

public class UpdateFragment extends BaseFragment {
    private View loadingLayout;
    private View updateableLayout;
    private TextView updateContent;
    /**
     * Set only when an update is found and read by UpdateClickListener when the update button is
     * tapped.
     */
    UpdateInfo updateInfo;

    private void initViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        updateableLayout = view.findViewById(R.id.updateable_layout);
        updateContent = view.findViewById(R.id.update_content);

        loadingLayout.setVisibility(View.VISIBLE);
        updateableLayout.setVisibility(View.GONE);
    }

    private void requestUpdateInfo(final Context context) {
        ApiRequests.getVersionInfo(context, new UpdateCallback(this, context));
    }

    private void showUpdateAvailable() {
        loadingLayout.setVisibility(View.GONE);
        updateableLayout.setVisibility(View.VISIBLE);
        updateContent.setText("应用有更新!!!");
    }

    /**
     * Pops the top back-stack entry, which removes this page when it is on top; does nothing when
     * detached.
     */
    final void closePage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    void checkUpdate(final Context context, UpdateInfo info) {
        // Both version and url must be non-empty; a missing one is handled the same as no update.
        if (info != null && !TextUtils.isEmpty(info.version)
                && !TextUtils.isEmpty(info.url)) {
            String versionName = AppUtils.getVersionName(context);
            // The installed version name goes first and the server version second.
            if (AppUtils.isVersionOlder(versionName, info.version)) {
                updateInfo = info;
                showUpdateAvailable();
            } else {
                closePage();
                ToastUtils.showToastRes(R.string.none_updateable);
            }
        } else {
            closePage();
            ToastUtils.showToastRes(R.string.none_updateable);
        }
    }

    private void bindButtons(View view) {
        UpdateClickListener listener = new UpdateClickListener(this);
        View updateButton = view.findViewById(R.id.update_btn);
        View cancelButton = view.findViewById(R.id.cancel_btn);
        updateButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_update_main, null);

        // The view was inflated without a root and so has no layout params of its own; these make
        // it fill and center in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);

        initViews(view);
        bindButtons(view);

        // Sent after initViews and bindButtons, so the widgets that checkUpdate changes already
        // exist.
        requestUpdateInfo(getActivity());
        return view;
    }
}
