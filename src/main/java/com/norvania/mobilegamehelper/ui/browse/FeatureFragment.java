/*
 * Lists feature games in a pull-to-refresh list paged 20 at a time. onCreateView builds the list
 * and adapter once and loads the first page. FeatureRefreshListener and onRetry call loadFeatures
 * again, and each request's FeatureLoadCallback replaces or extends the adapter and stops the
 * list's indicators.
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

/**
 * 游戏专题类界面
 */
public class FeatureFragment extends BaseFragment {
    /**
     * Package-private so the click listener, refresh listener and load callback can reach them.
     */
    XListView listView;
    FeatureGridAdapter adapter;
    private View rootView;

    // 创建下拉刷新与加载更多的监听
    private XListListener createRefreshListener() {
        return new FeatureRefreshListener(this);
    }

   private AdapterView.OnItemClickListener itemClickListener = new FeatureItemClickListener(this);

    /**
     * Load-more uses the current row count as its offset, so with 20 rows the next request starts
     * at 20. The page size here must match the full-page check of 20 in FeatureLoadCallback.
     */
    void loadFeatures(Context context, boolean refresh) {
        // 如果适配器为空，则显示加载信息
        if (adapter.getCount() == 0) showLoadingPage(R.id.layout_listview);
        // 如果是刷新，始终使用0作为起始页
        int start = refresh ? 0 : adapter.getCount();
        CategoryApi categoryApi = ServiceLocator.getInstance().get(CategoryApi.class);
        categoryApi.loadFeatureGames(getAppContext(), start, 20, new FeatureLoadCallback(this, refresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so rows already loaded survive when the fragment's view is
        // requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.feature_typemain, null);
            listView = rootView.findViewById(R.id.feature_listView);
            listView.setXListViewListener(createRefreshListener());
            listView.setPullEnable(true);
            listView.setOnItemClickListener(itemClickListener);
            adapter = new FeatureGridAdapter(getAppContext());
            listView.setAdapter(adapter);
            // 首次载入数据
            loadFeatures(rootView.getContext(), true);
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        loadFeatures(context, true);
    }
}
