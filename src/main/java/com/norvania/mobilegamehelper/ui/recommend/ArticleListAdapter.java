/*
 * List adapter for news rows; each row shows a NewsDetail's icon, title and formatted publish
 * time. createView inflates article_item and stores an ArticleViewHolder as the view's tag, and
 * bindView reads that tag back to fill the row. ArticleListCallback replaces the items on refresh
 * and appends them on load-more.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.AppUtils;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.ui.BaseListAdapter;

import java.util.List;

/**
 * 资讯列表的适配器
 * 
 */
public class ArticleListAdapter extends BaseListAdapter<NewsDetail> {

    /**
     * Decoded once in the constructor and reused as the placeholder for every row.
     */
    private Bitmap defaultIcon;

    public ArticleListAdapter(Context context) {
        defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon);
    }

    @Override
    protected View createView(Context context, int position) {
        View result = LayoutInflater.from(context).inflate(R.layout.article_item, null);
        ArticleViewHolder holder = new ArticleViewHolder();
        holder.icon = result.findViewById(R.id.iv_article);
        holder.title = result.findViewById(R.id.tv_title);
        holder.time = result.findViewById(R.id.tv_time);
        result.setTag(holder);
        return result;
    }

    @Override
    protected void bindView(View view, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) view.getTag();
        NewsDetail item = getItem(position);
        // The default icon is set first so a recycled row does not keep the previous item's image
        // while the new one loads. It also stays as the icon when imgUrl is null.
        viewHolder.icon.setImageBitmap(defaultIcon);
        if (item.imgUrl != null) {
            ImageLoadManager.getInstance().displayImage(item.imgUrl, viewHolder.icon);
        }
        viewHolder.time.setText(AppUtils.formatTimestamp(item.publishTime));
        viewHolder.title.setText(item.title);
    }

    /**
     * The list reference is replaced without notifying; ArticleListCallback calls
     * notifyDataSetChanged afterwards. A null or empty list keeps the current items.
     */
    public void setItems(List<NewsDetail> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        }
    }

    /**
     * Appends to the existing list in place and redraws; null or empty input changes nothing.
     */
    public void addItems(List<NewsDetail> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
