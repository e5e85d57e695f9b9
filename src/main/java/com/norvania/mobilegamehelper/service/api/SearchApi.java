package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.service.ServiceBase;

/*
* 游戏搜索API
* */
public class SearchApi extends ServiceBase {

    /*
    * 加载游戏的开服信息
    * */
    public void loadNewService(Context context, String gameName, TypedCallback<NewsDetail> cb) {
        // The game name and the fixed value 1009 go to getItemByName. The result is a single
        // NewsDetail, not a list.
        ApiRequests.getItemByName(context, gameName, cb, 1009);
    }
}
