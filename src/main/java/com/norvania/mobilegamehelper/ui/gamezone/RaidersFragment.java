/*
 * Lists guides for a game name in a pull-to-refresh XListView, paging through TopicApi 20 items at
 * a time. RaidersListListener turns pull and load-more gestures into loadRaiders(true) or
 * loadRaiders(false), RaidersCallback fills the adapter, and RaiderItemClickListener opens a
 * tapped article. The view is built once and kept for later onCreateView calls.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.TopicApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.ui.gamezone.adapter.RaidersAdapter;
import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

public class RaidersFragment extends BaseFragment {

    /**
     * Shared with RaidersCallback and RaiderItemClickListener. Its row count drives both the
     * loading page and the load-more offset.
     */
    RaidersAdapter adapter;

    XListView listView;

    private String topicName;

    private View rootView;

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new RaiderItemClickListener(this);
    }

    private XListListener createListListener() {
        return new RaidersListListener(this);
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.list_raiders);
        listView.setXListViewListener(createListListener());
        listView.setPullEnable(true);
        adapter = new RaidersAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(createItemClickListener());
    }

    void loadRaiders(boolean refresh) {
        // The full loading page only covers an empty list; once rows are shown, the list's own
        // indicators report progress.
        if (adapter.getCount() == 0)
            showLoadingPage(R.id.layout_raiderslist);
        final TopicApi topicApi = ServiceLocator.getInstance().get(TopicApi.class);
        // A refresh asks from 0. Load-more asks from the rows held, a page of 20 at a time.
        topicApi.loadRaiders(getActivity(), topicName, refresh ? 0 : adapter.getCount(), 20,
                new RaidersCallback(this, refresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads; later calls return the same view with its rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_raiders, null);
            initViews(rootView);
            loadRaiders(true);
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        loadRaiders(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicName = getArguments().getString("name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onBackStackPopped(String name, int id) {
        topicName = name;
        // Cleared first so the loading page shows and the old game's rows are not mixed with the
        // new ones.
        adapter.clear();
        loadRaiders(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
