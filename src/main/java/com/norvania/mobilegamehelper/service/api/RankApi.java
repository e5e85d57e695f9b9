package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/*
* 排行榜API
* */
public class RankApi extends ServiceBase {

    public void search(Context context, String keyword, TypedCallback<List<SearchResult>> cb) {
        // Ranking for a single name, fetched through getListByName.
        ApiRequests.getListByName(context, keyword, cb);
    }

    public void loadHotWords(Context context, TypedCallback<List<SearchResult>> cb) {
        // All rankings come from getHotWordList and arrive as a list of SearchResult.
        ApiRequests.getHotWordList(context, cb);
    }
}
