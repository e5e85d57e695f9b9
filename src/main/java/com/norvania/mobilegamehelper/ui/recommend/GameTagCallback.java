/*
 * Hands the recommended-games list to the fragment's gamePagerAdapter, the pager that
 * RecommendFragment attaches to the banner.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.RecommendItem;

import java.util.List;

/**
 * 加载推荐游戏分页数据的回调
 * 
 */
class GameTagCallback extends TypedCallback<List<RecommendItem>> {
    final RecommendFragment recommend;

    GameTagCallback(RecommendFragment recommend) {
        this.recommend = recommend;
    }

    @Override
    public void onSuccess(List<RecommendItem> gameTags, ServerResponse response) {
        // A null or empty result leaves the current pager data untouched.
        if (gameTags != null && gameTags.size() > 0) {
            recommend.gamePagerAdapter.setData(gameTags);
        }
    }
}
