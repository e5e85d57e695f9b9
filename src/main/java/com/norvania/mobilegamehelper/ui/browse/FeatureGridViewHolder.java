/*
 * Holds a feature row's icon, text and rating views, so bindView doesn't have to look them up
 * again.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class FeatureGridViewHolder {
    ImageView icon;
    TextView name;
    TextView comment;
    TextView download;
    TextView devSize;
    RatingBar ratingBar;
}
