/*
 * Shows HTML content for a game name in a WebView; SearchApi fetches it and NewServiceCallback
 * renders it. loadService is the single entry point, called on first view creation, on retry, and
 * when GameZoneFragment switches games.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.SearchApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;

public class NewServiceFragment extends BaseFragment {

    WebView webView;

    private String name;

    private View rootView;

    /**
     * Clears the old page and shows the loading page first, so the previous game's text does not
     * stay visible while the new request runs.
     */
    private void loadService() {
        webView.clearView();
        showLoadingPage(R.id.detail_view);
        final SearchApi searchApi = ServiceLocator.getInstance().get(SearchApi.class);
        searchApi.loadNewService(getActivity(), name, new NewServiceCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused, so returning to this tab neither inflates nor
        // reloads.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_service, null);
            webView = rootView
                    .findViewById(R.id.web_new_service);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Network images in the content are not fetched.
            webView.getSettings().setBlockNetworkImage(true);
            loadService();
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        super.onRetry(context);
        loadService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
    }

    @Override
    public void onBackStackPopped(String name, int id) {
        this.name = name;
        loadService();
    }
}
