/*
 * Shows the paged beta list of games grouped by dated sections and opens a game's zone page on
 * tap. onCreateView builds the list once and loads page 1, and load-more events fetch further
 * pages. BetaListCallback updates the adapter and the page counter on this fragment. A tapped
 * row's name is looked up with findGameId under a progress dialog, and BetaGameLookupCallback
 * handles the answer. Page start and end are reported to AnalyticsHelper on resume and pause.
 */
package com.norvania.mobilegamehelper.ui.pinned;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.GiftApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.ui.ProgressDialog;
import com.norvania.mobilegamehelper.xlistview.SectionListViewListener;
import com.norvania.mobilegamehelper.xlistview.SectionStyleListView;

/**
 * 测试页
 */
public class BetaMainFragment extends BaseFragment implements ItemClickListener, SectionListViewListener {
    private View contentView;
    SectionStyleListView listView;
    BetaListAdapter adapter;
    ProgressDialog loadingDialog;
    /**
     * Next page for load more. It starts at 1 and BetaListCallback raises it after each non-empty
     * page, so after the first page it holds 2.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kept view is returned as is on later calls, so the list is built and first loaded
        // only once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.betamain_layout, null);
            listView = contentView.findViewById(R.id.pinnedlistview);
            listView.setSectionListViewListener(this);
            listView.setLoadMoreEnable(true);
            adapter = new BetaListAdapter(getContext(), this);
            listView.setAdapter(adapter);
            loadData(true);
        }
        return contentView;
    }

    @Override
    public void onRetry(Context context) {
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the dialog exists before any row can be tapped and
        // reach openGameByName.
        loadingDialog = new ProgressDialog(getContext());
    }

    @Override
    public void onItemClick(ServerInfo item) {
        openGameByName(item.name);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        if (adapter.getCount() == 0) {
            showLoadingPage(R.id.pinned_list);
        }

        // A refresh always requests page 1; load more requests the stored page, 10 items per page.
        int pageIndex = refresh ? 1 : page;

        ServiceLocator.getInstance().get(GiftApi.class).loadBetaList(getContext(), pageIndex, 10, new BetaListCallback(this, refresh));
    }

    private void openGameByName(String name) {
        loadingDialog.show();
        ServiceLocator.getInstance().get(GiftApi.class).findGameId(getContext(), name, new BetaGameLookupCallback(this, name));
    }


    /**
     * when fragment is visible, trigger the action
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.beta_main);
    }

    /**
     * when fragment is invisible, trigger the action
     */
    @Override
    public void onPause() {
        AnalyticsHelper.trackPageEnd(this, R.string.beta_main);
        super.onPause();
    }
}
