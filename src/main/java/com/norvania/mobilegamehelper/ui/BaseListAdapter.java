/*
 * Base adapter for list views backed by the items list. Subclasses supply createView to build a
 * row and bindView to fill it for a position. getView creates a row only when the list view passes
 * no recycled one, then always binds. So bindView must set every field that a recycled row might
 * still carry from an earlier position.
 */
package com.norvania.mobilegamehelper.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Callers change this list directly through getItems and must then call notifyDataSetChanged,
     * as clear does.
     */
    protected List<T> items = new ArrayList<>();

    protected abstract View createView(Context context, int position);

    public List<T> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    protected abstract void bindView(View view, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions out of range, such as -1 or getCount(), give null instead of throwing.
        return position >= 0 && position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which is why hasStableIds returns false: ids shift when
        // items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = createView(parent.getContext(), position);
        }
        bindView(view, position);
        return view;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list view ask isEnabled for each position.
        return false;
    }
}
