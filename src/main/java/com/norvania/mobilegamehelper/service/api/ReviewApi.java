/*
 * Forwards review requests to ApiRequests: a paged article list, or a single article by id.
 */
package com.norvania.mobilegamehelper.service.api;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ApiRequests;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.service.ServiceBase;

import java.util.List;

/*
* 评测API
* */
public class ReviewApi extends ServiceBase {

    /**
     * 评测列表
     */
    public void loadReviews(Context context, int skip, int loadSize, TypedCallback<List<NewsDetail>> cb) {
        ApiRequests.getArticleList(context, skip, loadSize, cb);
    }

    /**
     * 评测详细
     */
    public void loadReview(Context context, Integer id, TypedCallback<NewsDetail> cb) {
        // The id is passed on as given, so a null Integer reaches getItemById unchanged.
        ApiRequests.getItemById(context, id, cb);
    }
}
