/*
 * Opens the game zone screen for a tapped feature row. The arguments bundle carries the game's
 * name and id, with "index" set to 1.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    final FeatureFragment fragment;

    FeatureItemClickListener(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions include the list's header views, so with one header a tap at position 1
        // reads adapter item 0.
        GameItem item = fragment.adapter.getItem(position - fragment.listView.getHeaderViewsCount());
        Bundle args = new Bundle();
        args.putInt("index", 1);
        args.putString("name", item.name);
        args.putInt("ID", item.id);
        fragment.addFragment(new GameZoneFragment(), args,
            GameZoneFragment.class.getName(), GameZoneFragment.class.getName());
    }
}
