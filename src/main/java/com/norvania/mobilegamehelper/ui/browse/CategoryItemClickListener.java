/*
 * Opens CategoryDetailFragment for a tapped category, passing its name under "cname", the key that
 * fragment reads in onCreate.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.model.CategoryItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used directly as the adapter index, with no header offset.
        CategoryItem item = fragment.adapter.getItem(position);
        Bundle args = new Bundle();
        args.putString("cname", item.name);
        fragment.addFragment(new CategoryDetailFragment(), args);
    }
}
