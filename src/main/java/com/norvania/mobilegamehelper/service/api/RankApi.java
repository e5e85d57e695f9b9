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
        // Search results for the keyword, fetched through getListByName.
        ApiRequests.getListByName(context, keyword, cb);
    }

    public void loadHotWords(Context context, TypedCallback<List<SearchResult>> cb) {
        // Hot words come from getHotWordList, each in the word of a SearchResult.
        ApiRequests.getHotWordList(context, cb);
    }
}
