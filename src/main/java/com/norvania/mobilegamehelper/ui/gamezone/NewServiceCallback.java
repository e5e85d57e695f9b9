/*
 * Puts the fetched HTML content into NewServiceFragment's WebView, or shows the no-data text when
 * the reply is empty. Errors put the server's status message on the loading page.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.NewsDetail;

class NewServiceCallback extends TypedCallback<NewsDetail> {

    final NewServiceFragment fragment;

    NewServiceCallback(NewServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NewsDetail typedObject, ServerResponse response) {
        // Results that arrive after the fragment is detached are dropped, since getResources()
        // needs an attached fragment.
        if (fragment.isAdded()) {
            if (typedObject != null) {
                fragment.dismissLoading();
                // Base and history URLs are empty, and the content is decoded as UTF-8 HTML.
                fragment.webView.loadDataWithBaseURL("",
                        typedObject.content, "text/html", "UTF-8", "");
            } else {
                fragment.setLoadingText(fragment.getResources().getString(
                        R.string.no_data));
            }
        }
    }

    @Override
    public void onError(NewsDetail typedObject, ServerResponse response, StatusCode statusCode) {
        fragment.setLoadingText(statusCode.message);
    }
}
