/*
 * Opens the tapped guide in ArticleDetailFragment, passing its id and the guide title string.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.NoticeItem;
import com.norvania.mobilegamehelper.ui.recommend.ArticleDetailFragment;

class RaiderItemClickListener implements AdapterView.OnItemClickListener {

    final RaidersFragment fragment;

    RaiderItemClickListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of the adapter's items, so tapping position 3 opens item 2.
        final NoticeItem raider = fragment.adapter.getItems().get(
                position - 1);

        final Bundle params = new Bundle();
        params.putInt("ID", raider.id);
        // The title is the fixed guide string, not the item's own title.
        params.putString("title", fragment.getResources().getString(R.string.game_raiders));
        fragment.addFragment(new ArticleDetailFragment(), params);

    }
}
