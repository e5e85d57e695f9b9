/*
 * Supplies ViewPager pages from a list of items and reuses page views. destroyItem puts each
 * removed page into a recycle pool. createPage takes a view from that pool before asking the
 * subclass for a new one, then calls bindItem to fill it. getItemPosition always answers
 * POSITION_NONE, so each notifyDataSetChanged from setItems or clearItems makes the pager rebuild
 * every page.
 */
package com.norvania.mobilegamehelper.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {
	private List<View> recycledViews;
	protected List<T> items;
	
	public abstract View createItemView(Context context);
	/**
	 * A view may come from the recycle pool still showing an earlier item, so bindItem must set
	 * every field it uses.
	 */
	public abstract void bindItem(T item, View view, int index);

	public ListPagerAdapter() {
		this.recycledViews = new LinkedList<View>();
		
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View) object);
		this.recycledViews.add((View)object);
		
	}
	
	public void setItems(List<T> items) {
		// A null or empty list leaves the current items in place, so clearItems is the way to
		// empty the pager.
		if(items == null || items.isEmpty()) return;
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}
	
	public View createPage(ViewGroup pager, int position) {
		View view;
		if(this.recycledViews.size() == 0) {
			view = this.createItemView(pager.getContext());
		} else {
			view = this.recycledViews.remove(0);
		}
		
		T item = this.getItem(position);
		this.bindItem(item, view, position);

		if(view != null) pager.addView(view);
		return view;
	}
	
	public T getItem(int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	public void clearItems() {
		// This clears the caller's own list, because setItems stores the reference it was given.
		if (items != null) items.clear();
		notifyDataSetChanged();
	}

    @Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

    public List<T> getItems(){
        return items;
    }
}
