package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.GameDetail;
import com.norvania.mobilegamehelper.model.IdItem;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/*
* 游戏礼包API
* */
public class GiftApi extends ServiceBase {

    /*
    * 通过参数加载礼包信息
    * */
    public void loadGifts(Context context, int skip, int loadSize, TypedCallback<List<ServerInfo>> cb) {
        // Gifts use getBetaList and hot gifts use getCanPlayList. Both take skip and loadSize
        // unchanged.
        ApiRequests.getBetaList(context, skip, loadSize, cb);
    }

    /**
     * 礼包详细
     */
    public void loadDetail(Context context, Object id, TypedCallback<GameDetail> cb) {
        // id is passed to getItemByKey as an untyped Object.
        ApiRequests.getItemByKey(context, id, cb);
    }

    /*
    * 搜索礼包&详细
    * */
    public void loadByKey(Context context, String name, TypedCallback<IdItem> cb) {
        // The name is sent through getGameIdByName, and the result is a single IdItem.
        ApiRequests.getGameIdByName(context, name, cb);
    }
    /*
    * 加载礼包商品
    * */
    public void loadHotGifts(Context context, int skip, int loadSize, TypedCallback<List<ServerInfo>> cb) {
        ApiRequests.getCanPlayList(context, skip, loadSize, cb);
    }
}
