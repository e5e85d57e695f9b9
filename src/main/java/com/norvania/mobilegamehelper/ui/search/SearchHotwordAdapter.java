/*
 * Adapter for the hot-word grid, where each cell shows one SearchResult's word. createView
 * inflates a cell and stores a holder as its tag, and bindView reads that holder back to set the
 * text.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

public class SearchHotwordAdapter extends BaseListAdapter<SearchResult> {
    @Override
    protected View createView(Context context, int position) {
        // Inflated without a parent; the holder set as the tag is what bindView casts back.
        View view = LayoutInflater.from(context).inflate(R.layout.search_hotword_item, null);
        HotwordViewHolder holder = new HotwordViewHolder();
        holder.wordText = view.findViewById(R.id.word_text);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position) {
        HotwordViewHolder holder = (HotwordViewHolder) view.getTag();
        SearchResult result = getItem(position);
        holder.wordText.setText(result.word);
    }

    public void addResults(List<SearchResult> results) {
        if (results != null && results.size() > 0) {
            // Replaces the whole list rather than appending, and keeps a reference to the caller's
            // list. Null or empty input keeps the old words.
            items = results;
            notifyDataSetChanged();
        }
    }
}
