/*
 * Holds a ranked row's views, including the rank number, between createView and bindView.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class RankedGameViewHolder {
    ImageView icon;
    TextView name;
    TextView comment;
    TextView download;
    TextView devSize;
    TextView rank;
    RatingBar ratingBar;
}
