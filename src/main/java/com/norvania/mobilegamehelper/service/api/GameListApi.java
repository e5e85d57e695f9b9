package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.BannerInfo;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/**
 * 游戏分类Api
 */
public class GameListApi extends ServiceBase {

    /*
    * 加载Banner列表
    * */
    public void loadBanners(Context context, TypedCallback<List<BannerInfo>> cb) {
        // Thin wrapper. The request and the delivery of results to cb happen in
        // ApiRequests.getBannerList.
        ApiRequests.getBannerList(context, cb);
    }
}
