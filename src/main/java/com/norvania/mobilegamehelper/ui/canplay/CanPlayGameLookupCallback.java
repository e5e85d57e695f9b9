/*
 * Handles the answer to a game-name look-up started from the can-play list. On success and on
 * error it closes the fragment's progress dialog, then either opens a GameZoneFragment for the
 * found id or shows a toast.
 */
package com.norvania.mobilegamehelper.ui.canplay;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.IdItem;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.util.ToastUtils;

class CanPlayGameLookupCallback extends TypedCallback<IdItem> {
    final CanPlayFragment fragment;
    private final String gameName;

    CanPlayGameLookupCallback(CanPlayFragment fragment, String gameName) {
        this.fragment = fragment;
        this.gameName = gameName;
    }

    @Override
    public void onSuccess(IdItem result, ServerResponse response) {
        fragment.loadingDialog.dismiss();

        // A missing result and an empty id both end in the same not-in-store toast.
        if (result == null) {
            ToastUtils.showToastRes(R.string.game_not_store);
        } else if (!TextUtils.isEmpty(result.id)) {
            // GameZoneFragment gets tab index 0, the tapped name and the id parsed as an int;
            // addFragment receives the class name as both of its tag arguments.
            Bundle args = new Bundle();
            args.putInt("index", 0);
            args.putString("name", gameName);
            args.putInt("ID", Integer.parseInt(result.id));
            fragment.addFragment(new GameZoneFragment(), args, GameZoneFragment.class.getName(), GameZoneFragment.class.getName());

        }  else {
            ToastUtils.showToastRes(R.string.game_not_store);
        }
    }

    @Override
    public void onError(IdItem result, ServerResponse response, StatusCode statusCode) {
        // A failed look-up closes the dialog as well and shows why.
        fragment.loadingDialog.dismiss();
        ToastUtils.showToast(statusCode.message);
    }
}
