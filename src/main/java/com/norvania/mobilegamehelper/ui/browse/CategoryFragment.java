/*
 * Shows all categories in a grid, loaded in a single request with no paging. onCreateView builds
 * the grid and adapter once and starts the load, onRetry repeats it, and CategoryLoadCallback
 * fills the adapter. Tapping a cell opens that category's game list.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.CategoryApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;

/**
 * 类别入口界面
 */
public class CategoryFragment extends BaseFragment {
    /**
     * Package-private because CategoryItemClickListener and CategoryLoadCallback read it.
     */
    CategoryAdapter adapter;
    private View rootView;
    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root view means returning to this tab reuses the loaded grid with no new
        // request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.category_typemain, null);
            GridView gv_category = rootView.findViewById(R.id.gv_category);
            gv_category.setOnItemClickListener(itemClickListener);
            adapter = new CategoryAdapter(getAppContext());
            gv_category.setAdapter(adapter);
            loadCategories();
        }
        return rootView;
    }

    @Override
    public void onRetry(Context context) {
        loadCategories();
    }

    // 显示加载中并请求类别列表
    private void loadCategories() {
        showLoading();
        CategoryApi categoryApi = ServiceLocator.getInstance().get(CategoryApi.class);
        categoryApi.loadCategories(getAppContext(), new CategoryLoadCallback(this));
    }
}
