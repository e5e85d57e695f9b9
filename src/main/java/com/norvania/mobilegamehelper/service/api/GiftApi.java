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
    * 加载测试列表
    * */
    public void loadBetaList(Context context, int pageIndex, int pageSize, TypedCallback<List<ServerInfo>> cb) {
        // The beta list uses getBetaList and the can-play list getCanPlayList. Both take pageIndex
        // and pageSize unchanged.
        ApiRequests.getBetaList(context, pageIndex, pageSize, cb);
    }

    /**
     * 游戏详细
     */
    public void loadGameDetail(Context context, Object id, TypedCallback<GameDetail> cb) {
        // id is a game id (Integer) or a game name (String); getItemByKey tells them apart.
        ApiRequests.getItemByKey(context, id, cb);
    }

    /*
    * 按游戏名称查找游戏id
    * */
    public void findGameId(Context context, String name, TypedCallback<IdItem> cb) {
        // The name is sent through getGameIdByName, and the result is a single IdItem.
        ApiRequests.getGameIdByName(context, name, cb);
    }
    /*
    * 加载可玩列表
    * */
    public void loadCanPlayList(Context context, int pageIndex, int pageSize, TypedCallback<List<ServerInfo>> cb) {
        ApiRequests.getCanPlayList(context, pageIndex, pageSize, cb);
    }
}
