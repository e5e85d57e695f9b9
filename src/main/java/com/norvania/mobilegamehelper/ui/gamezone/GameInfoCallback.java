/*
 * Handles the game-detail reply for the info tab. It stores the result in the fragment, then
 * either binds the detail or shows the no-data text when the detail is null. Binding runs whether
 * or not the fragment is added; only dismissing the loading page waits on isAdded().
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.GameDetail;

class GameInfoCallback extends TypedCallback<GameDetail> {

    final GameInfoFragment fragment;

    GameInfoCallback(GameInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GameDetail typedObject, ServerResponse response) {
        // Stored first, so bindGameDetail and the tab's click listeners all read the new detail.
        fragment.gameDetail = typedObject;
        if (fragment.gameDetail != null) {
            if (fragment.isAdded())
                fragment.dismissLoading();
            fragment.bindGameDetail();
        } else {
            fragment.setLoadingText(fragment.getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void onError(GameDetail typedObject, ServerResponse response, StatusCode statusCode) {
        // The server's status message replaces the loading text, but only while isAdded() holds.
        if (fragment.isAdded())
            fragment.setLoadingText(statusCode.message);
    }
}
