/*
 * Tapping a similar-game cell has GameInfoFragment switch the whole zone to that game. The grid
 * position indexes gameDetail.similarGames, the same list that fed the grid adapter.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.view.View;
import android.widget.AdapterView;

class GameInfoItemClickListener implements AdapterView.OnItemClickListener {

    final GameInfoFragment fragment;

    GameInfoItemClickListener(GameInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.openSimilarGame(fragment.gameDetail.similarGames, position);
    }
}
