/*
 * Static entry points that turn each app-level query into a RequestParams holding a numeric method
 * code plus a few optional fields, then hand it to one shared RequestTask. Every call ends in
 * send, so the request runs asynchronously and its outcome arrives only through the TypedCallback.
 * The callback's type parameter names the shape the JSON response is parsed into. Free-text fields
 * such as account, nickname, game name, keyword and feedback are URL-encoded as UTF-8 before being
 * stored. Numeric ids, paging values and the password are stored unchanged.
 */
package com.norvania.mobilegamehelper.api;

import android.content.Context;

import com.norvania.mobilegamehelper.model.BannerInfo;
import com.norvania.mobilegamehelper.model.CategoryItem;
import com.norvania.mobilegamehelper.model.GameDetail;
import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.model.IdItem;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.model.NoticeItem;
import com.norvania.mobilegamehelper.model.RecommendItem;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.model.UpdateInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ApiRequests
{
    /**
     * One task object serves every call in this class. Each send wraps its inputs in a new
     * RequestState, so per-request data lives in that state and not on the task.
     */
    private static RequestTask<?> requestTask = new RequestTask<Object>();

    /**
     * 
     * @param context
     * @param startId
     *            从哪个帖子开始
     * @param num
     *            要多少帖子
     * @param callback
     */
    public static void getArticleList(Context context, int startId, int num, TypedCallback<List<NewsDetail>> callback)
    {
        // Method code 1004 identifies this query to the server. startId and num are sent in the
        // paging fields pageIndex and pageSize.
        RequestParams param = new RequestParams(1004);
        param.pageIndex = startId;
        param.pageSize = num;
        send(context, param, callback);
    }

    /**
     * 用户注册
     * 
     * @param context
     * @param user
     * @param callback
     * @throws UnsupportedEncodingException
     */
    public static void registerUser(Context context, LoginResult user, TypedCallback<LoginResult> callback)
            throws UnsupportedEncodingException
    {
        // Unlike most methods here, this one declares the encoding exception instead of catching
        // it, so callers must handle it.
        RequestParams param = new RequestParams(1022);
        // URLEncoder throws NullPointerException on a null account or nickname, so both must be
        // set before calling, and nothing is sent if one is missing.
        param.userAccount = URLEncoder.encode(user.account, "utf-8");
        param.userNickname = URLEncoder.encode(user.nickname, "utf-8");
        param.userPassword = user.password;

        send(context, param, callback);
    }

    /**
     * 用户登录
     * 
     * @param context
     * @param user
     * @param callback
     * @throws UnsupportedEncodingException
     */
    public static void loginUser(Context context, LoginResult user, TypedCallback<LoginResult> callback)
            throws UnsupportedEncodingException
    {
        // Login uses code 1021 and sends only the account and the password; the nickname is not
        // used.
        RequestParams param = new RequestParams(1021);
        param.userAccount = URLEncoder.encode(user.account, "utf-8");
        param.userPassword = user.password;
        send(context, param, callback);
    }

    /**
     * 获取搜索热词列表
     * 
     * @param context
     * @param callback
     */
    public static void getHotWordList(Context context, TypedCallback<List<SearchResult>> callback)
    {
        // No extra fields are set, so the method code alone selects the data.
        RequestParams param = new RequestParams(1026);
        send(context, param, callback);
    }

    /**
     * 获取推荐数据
     * 
     * @param context
     * @param callback
     */
    public static void getRecommendList(Context context, TypedCallback<List<RecommendItem>> callback)
    {
        RequestParams param = new RequestParams(1003);
        send(context, param, callback);
    }

    /**
     * 获取首页广告列表
     * 
     * @param context
     * @param callback
     */
    public static void getBannerList(Context context, TypedCallback<List<BannerInfo>> callback)
    {
        // The banner, recommend and category queries differ only in their method code: 1002, 1003
        // and 1006.
        RequestParams param = new RequestParams(1002);
        send(context, param, callback);
    }

    /**
     * 获取分类数据
     * 
     * @param context
     * @param callback
     */
    public static void getCategoryList(Context context, TypedCallback<List<CategoryItem>> callback)
    {
        RequestParams param = new RequestParams(1006);
        send(context, param, callback);
    }

    /**
     * 根据id搜索
     * 
     * @param context
     * @param id
     * @param callback
     */
    public static void getItemById(Context context, Integer id, TypedCallback<NewsDetail> callback)
    {
        // The id is boxed, so a null Integer is stored as is in gameId.
        RequestParams param = new RequestParams(1005);
        param.gameId = id;
        send(context, param, callback);
    }

    public static void getItemByKey(Context context, Object key, TypedCallback<GameDetail> callback)
    {
        try
        {
            RequestParams param = null;
            // The runtime type of key picks the request. An Integer sends code 1011 with gameId
            // set, and a String sends code 1027 with the encoded name in gameName.
            if (key instanceof Integer)
            {
                param = new RequestParams(1011);
                param.gameId = (Integer) key;
            }
            else if (key instanceof String)
            {
                param = new RequestParams(1027);

                param.gameName = URLEncoder.encode((String) key, "UTF-8");
            }

            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            // On an encoding failure, the trace is only printed and send is skipped, so no
            // callback method runs. The other catch blocks in this class behave the same way.
            e.printStackTrace();
        }
    }

    /**
     * 根据游戏名称搜索
     * 
     * @param context
     * @param name
     * @param callback
     */
    public static void getItemByName(Context context, String name, TypedCallback<NewsDetail> callback, int method)
    {
        try
        {
            // The caller supplies the method code, so the same name lookup can be sent as
            // different server methods.
            RequestParams param = new RequestParams(method);
            param.gameName = URLEncoder.encode(name, "UTF-8");
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 根据作者信息搜索
     * 
     * @param context
     * @param keyword
     * @param callback
     */
    public static void getListByName(Context context, String keyword, TypedCallback<List<SearchResult>> callback)
    {
        try
        {
            // The search text goes in the keyword field, not gameName as in the other name
            // searches.
            RequestParams param = new RequestParams(1019);
            param.keyword = URLEncoder.encode(keyword, "UTF-8");
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 分页获取列表
     * 
     * @param context
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getPagedList(Context context, int pageIndex, int pageSize,
            TypedCallback<List<GameItem>> callback)
    {
        // Code 1008 requests one page. For example, pageIndex 2 with pageSize 20 asks the server
        // for the page after the first two, using whatever indexing base the server applies.
        RequestParams param = new RequestParams(1008);
        param.pageIndex = pageIndex;
        param.pageSize = pageSize;
        send(context, param, callback);
    }

    /**
     * 搜索分页数据
     * 
     * @param context
     * @param name
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void searchPagedList(Context context, String name, int pageIndex, int pageSize,
            TypedCallback<List<GameItem>> callback)
    {
        try
        {
            // Same paging fields as getPagedList, plus the encoded name. Code 1007 marks it as a
            // search.
            RequestParams param = new RequestParams(1007);
            param.gameName = URLEncoder.encode(name, "UTF-8");
            param.pageIndex = pageIndex;
            param.pageSize = pageSize;
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 搜索列表
     * 
     * @param context
     * @param callback
     * @param key
     * @param pageIndex
     * @param pageSize
     * @param type
     */
    public static void searchList(Context context, TypedCallback<List<NoticeItem>> callback, String key, int pageIndex,
            int pageSize, int type)
    {
        try
        {
            // The type argument becomes the method code, and the search key is stored in gameName
            // whatever kind of search is chosen.
            RequestParams param = new RequestParams(type);
            param.gameName = URLEncoder.encode(key, "UTF-8");
            param.pageIndex = pageIndex;
            param.pageSize = pageSize;
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 提交意见反馈
     * 
     * @param context
     * @param content
     * @param callback
     */
    public static void sendFeedback(Context context, String content, TypedCallback<LoginResult> callback)
    {
        try
        {
            // The feedback text travels URL-encoded in bodyContent. The reply is parsed as
            // LoginResult.
            RequestParams param = new RequestParams(1020);
            param.bodyContent = URLEncoder.encode(content, "UTF-8");
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器列表
     */
    public static void getBetaList(Context context, int pageIndex, int pageSize, TypedCallback<List<ServerInfo>> callback)
    {
        // Code 1023 here and code 1024 in getCanPlayList use identical paging and result types.
        // Only the method code tells the two lists apart.
        RequestParams param = new RequestParams(1023);
        param.pageIndex = pageIndex;
        param.pageSize = pageSize;
        send(context, param, callback);
    }

    /**
     * 获取服务器列表
     */
    public static void getCanPlayList(Context context, int pageIndex, int pageSize, TypedCallback<List<ServerInfo>> callback)
    {
        RequestParams param = new RequestParams(1024);
        param.pageIndex = pageIndex;
        param.pageSize = pageSize;
        send(context, param, callback);
    }
    
    /**
     * 根据游戏名称搜索gameid
     * 
     * @param context
     * @param gameName
     * @param callback
     */
    public static void getGameIdByName(Context context, String gameName, TypedCallback<IdItem> callback)
    {
        try
        {
            // Code 1029 resolves a game name to an IdItem.
            RequestParams param = new RequestParams(1029);
            param.gameName = URLEncoder.encode(gameName, "UTF-8");
            send(context, param, callback);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 获取版本信息
     * 
     * @param context 调用此接口时所在的上下文
     * @param callback 回调函数
     */
    public static void getVersionInfo(Context context, TypedCallback<UpdateInfo> callback)
    {
        // Code 1028 carries no fields; the reply is parsed into UpdateInfo.
        RequestParams param = new RequestParams(1028);
        send(context, param, callback);
    }

    /**
     * T ties the callback's parse type to this request. When context is null the request is
     * dropped, and onSuccess, onError and onFinish are never called.
     */
    private static <T> void send(Context context, RequestParams param, TypedCallback<T> callback)
    {
        if (context != null)
        {
            requestTask.execute(context, param, callback);
        }
    }

}
