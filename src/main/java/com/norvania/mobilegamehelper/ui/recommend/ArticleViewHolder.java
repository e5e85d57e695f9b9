/*
 * Caches the three child views of an article_item row so that bindView skips the lookups.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
class ArticleViewHolder {
    ImageView icon;
    TextView title;
    TextView time;
}
