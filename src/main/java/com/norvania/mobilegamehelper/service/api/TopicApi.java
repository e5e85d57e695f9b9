/*
 * Loads a game's guide list as NoticeItem entries through ApiRequests.searchList.
 */
package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.NoticeItem;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/**
 * 新闻API
 */
public class TopicApi extends ServiceBase {

    /**
     * 加载游戏的攻略列表
     */
    public void loadRaiders(Context context, String key, int index, int size, TypedCallback<List<NoticeItem>> cb) {
        // The callback comes second here, before key, index and size, and the fixed value 1010
        // goes last.
        ApiRequests.searchList(context, cb, key, index, size, 1010);
    }
}
