/*
 * Handles the two clickable parts of the article detail page, the share button and the download
 * bar, by switching on the clicked view's id.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.os.Bundle;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.AppUtils;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;

/**
 * 详情的点击事件
 * 
 */
class DetailClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    DetailClickListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_share:

                // Sharing does nothing until ArticleCallback has stored the article.
                if (fragment.article != null) {
                    AppUtils.shareArticle(fragment.getActivity(), fragment.article);
                }
                break;
            case R.id.download_layout:
                // Opens the game zone at index 1 with the article's game name and ID -1, where
                // RecommendFragment.onGameClick passes the game's id.
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                bundle.putString("name", fragment.article.name);
                bundle.putInt("ID", -1);
                fragment.addFragment(new GameZoneFragment(), bundle, GameZoneFragment.class.getName(),
                        GameZoneFragment.class.getName());
                break;
            default:
                break;
        }
    }
}
