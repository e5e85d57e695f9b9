/*
 * A pager adapter that makes a list look endless: it reports a huge page count and maps each page
 * to an item by modulo.
 */
package com.norvania.mobilegamehelper.banner;

import android.view.View;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.ui.ListPagerAdapter;

public abstract class BannerAdapter<T> extends ListPagerAdapter<T>
{

    @Override
    public int getCount()
    {
        // With a list present the count is Integer.MAX_VALUE, even when the list is empty; a null
        // list gives one page.
        return items == null ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public View createPage(ViewGroup container, int position)
    {
        // For example, page 8 with 3 items builds item 2, and an empty list maps every page to 0.
        return super.createPage(container, size() == 0 ? 0 : position % size());
    }

    public int size()
    {
        return items != null ? items.size() : 0;
    }

    public abstract String getTitle(int position);
}
