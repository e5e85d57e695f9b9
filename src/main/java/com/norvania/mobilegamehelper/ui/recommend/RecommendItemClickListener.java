/*
 * Opens ArticleDetailFragment for the tapped news row, passing the article id as "ID".
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.model.NewsDetail;

/**
 * 点击ListView的监听器
 * 
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendFragment fragment;
    RecommendItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicked positions include the list's header views, such as the banner, so the header
        // count is subtracted before indexing the adapter; with one header, position 1 is the
        // first article.
        NewsDetail detail = fragment.adapter.getItem(position - fragment.listView.getHeaderViewsCount());
        Bundle args = new Bundle();
        args.putInt("ID", detail.id);
        fragment.addFragment(new ArticleDetailFragment(), args);
    }
}
