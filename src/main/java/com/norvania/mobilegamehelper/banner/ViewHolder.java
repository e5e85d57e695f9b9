/*
 * Holds the views of one gallery_item cell, stored as the cell's tag so that binding skips
 * repeated view lookups.
 */
package com.norvania.mobilegamehelper.banner;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

// gallery_item布局中各控件的缓存
class ViewHolder {
    LinearLayout layoutLeft;
    ImageView icon;
    TextView nameView;
    TextView descView;
    RatingBar ratingBar;
}
