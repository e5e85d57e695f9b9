/*
 * Shows the games of one category, named by the "cname" argument, in a pull-to-refresh list paged
 * 20 at a time. onCreate reads the name before onCreateView builds the list and starts the first
 * load. loadGames is called again from the refresh listener and from onRetry. Each request gets
 * its own CategoryDetailLoadCallback, which fills the adapter and stops the list's indicators.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.CategoryApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

public class CategoryDetailFragment extends BaseFragment {
    /**
     * Package-private so the click listener, refresh listener and load callback in this package
     * can reach the list and adapter.
     */
    XListView listView;
    RankedGameAdapter adapter;
    private View rootView;
    private String name = "";

    // 创建下拉刷新与加载更多的监听
    private XListListener createRefreshListener() {
        return new CategoryDetailRefreshListener(this);
    }

    private AdapterView.OnItemClickListener itemClickListener = new CategoryDetailItemClickListener(this);

    /**
     * For load-more, the offset is the number of rows already held: with 40 rows loaded, the
     * request asks for 20 starting at 40. The page size must match the full-page check of 20 in
     * CategoryDetailLoadCallback.
     */
    void loadGames(Context context, boolean refresh) {
        // 如果适配器为空，则显示加载信息
        if (adapter.getCount() == 0) showLoadingPage(R.id.layout_listview_1);
        // 如果是刷新，始终使用0作为起始页
        int start = refresh ? 0 : adapter.getCount();
        CategoryApi categoryApi = ServiceLocator.getInstance().get(CategoryApi.class);
        categoryApi.loadCategoryGames(getAppContext(), name, start, 20, new CategoryDetailLoadCallback(this, refresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls, so coming back to this fragment reuses
        // the loaded list without another request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.category_list, null);
            listView = rootView.findViewById(R.id.feature_listView);

            listView.setXListViewListener(createRefreshListener());
            listView.setPullEnable(true);
            listView.setOnItemClickListener(itemClickListener);
            adapter = new RankedGameAdapter(getAppContext());
            listView.setAdapter(adapter);
            // 首次载入数据
            loadGames(getAppContext(), true);
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        loadGames(context, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString returns null when the key is absent; with no arguments at all, the
            // name stays empty.
            name = args.getString("cname");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActionBar().setTitle(name);
    }

}
