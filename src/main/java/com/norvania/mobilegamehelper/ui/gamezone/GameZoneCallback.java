package com.norvania.mobilegamehelper.ui.gamezone;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.GameDetail;

class GameZoneCallback extends TypedCallback<GameDetail> {

    final GameZoneFragment fragment;

    GameZoneCallback(GameZoneFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GameDetail typedObject, ServerResponse response) {
        fragment.gameDetail = typedObject;
        // Loading is dismissed whenever a detail arrives. The header is bound only when isAdded() holds
        // and getActivity() is non-null, since binding reads resources through getActivity().
        if (fragment.gameDetail != null) {
            if (fragment.isAdded() && fragment.getActivity() != null) {
                fragment.bindGameInfo();
                fragment.dismissLoading();
            } else
                fragment.dismissLoading();
        }
    }

    @Override
    public void onError(GameDetail typedObject, ServerResponse response, StatusCode statusCode) {
        if (fragment.isAdded())
            fragment.setLoadingText(statusCode.message);
    }
}
