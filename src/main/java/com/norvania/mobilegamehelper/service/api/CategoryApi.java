/*
 * Forwards game-list, category and recommendation requests to ApiRequests, and each result is
 * delivered to the caller's typed callback.
 */
package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.CategoryItem;
import com.norvania.mobilegamehelper.model.GameItem;
import com.norvania.mobilegamehelper.model.RecommendItem;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/*
* 游戏礼包分类
* */
public class CategoryApi extends ServiceBase {

    /*
    * 加载专题游戏列表
    * */
    public void loadFeatureGames(Context context, int skip, int loadSize, TypedCallback<List<GameItem>> cb) {
        // skip and loadSize pass through unchanged; no category name is given, unlike
        // loadCategoryGames, which goes through searchPagedList.
        ApiRequests.getPagedList(context, skip, loadSize, cb);
    }

    /*
    * 查询分类
    * */
    public void loadCategories(Context context, TypedCallback<List<CategoryItem>> cb) {
        // Categories come from getCategoryList.
        ApiRequests.getCategoryList(context, cb);
    }

    /*
    * 加载分类下的游戏列表
    * */
    public void loadCategoryGames(Context context, String name, int skip, int loadSize, TypedCallback<List<GameItem>> cb){
        // The category name narrows the paged search, and skip and loadSize pass through.
        ApiRequests.searchPagedList(context, name, skip, loadSize, cb);
    }
    /**
     * 加载推荐列表
     */
    public void loadRecommends(Context context, TypedCallback<List<RecommendItem>> cb) {
        // Recommendations take no paging arguments and come back as a list of RecommendItem.
        ApiRequests.getRecommendList(context, cb);
    }
}
