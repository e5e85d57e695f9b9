/*
 * A pager adapter with three pre-inflated grid pages that split the recommended items between
 * them. Each time a page is instantiated, it gets a fresh GameAdapter filled with its slice of the
 * data, plus an empty view for when the slice is empty. setData stores the list and notifies the
 * pager. Because getItemPosition reports every page as changed, the pager then rebuilds all pages
 * with the new slices.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter extends PagerAdapter
{

    private final List<ViewGroup> pages;

    private List<RecommendItem> data;

    private static int pageCount = 3;

    private static int itemsPerPage = 2;

    private OnGameClickListener listener;

    public GridPagerAdapter(Context context, OnGameClickListener listener)
    {
        this.listener = listener;
        this.data = new ArrayList<RecommendItem>();
        pages = new ArrayList<ViewGroup>();
        for (int i = 0; i < pageCount; i++)
        {
            // The pages are reused: instantiateItem and destroyItem add and remove these same
            // views rather than creating new ones.
            ViewGroup page = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pager_grid_item, null);
            pages.add(page);
        }
    }

    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ViewGroup page = pages.get(position);
        GridView gridView = page.findViewById(R.id.viewpager_item_gridview);
        GameAdapter adapter = new GameAdapter(container.getContext(), listener);
        gridView.setAdapter(adapter);
        View emptyView = gridView.getEmptyView();
        // Only the first instantiation of a page adds an empty view; later calls find the one set
        // before.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.empty_view, null);
            // 把一个空视图加入网格的父布局
            ((ViewGroup) gridView.getParent()).addView(emptyView);
        }
        gridView.setEmptyView(emptyView);
        if (data.size() > 0)
        {
            List<RecommendItem> items = new ArrayList<RecommendItem>();
            // Pages take two items each: page 0 gets items 0–1, page 1 gets 2–3, and the last page
            // gets 4 to the end. Pages past the data's end get what is left, or nothing.
            int start = Math.min(position * itemsPerPage, data.size());
            // For example, with 3 items page 1 gets item 2 alone, and page 2 starts at 3 and stays
            // empty.
            if (position < pageCount - 1)
            {
                items = data.subList(start, Math.min(start + itemsPerPage, data.size()));
            }
            else if (position == pageCount - 1)
            {
                items = data.subList(start, data.size());
            }
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
        }
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(pages.get(position));
    }

    public void setData(List<RecommendItem> data)
    {
        // Null or empty data is ignored, so the pages keep what they showed.
        if (data != null && data.size() > 0)
        {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }
}
