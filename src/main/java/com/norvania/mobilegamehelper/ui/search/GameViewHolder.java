/*
 * Caches the child views of one game-type result row. It is stored as the row's tag so that
 * binding skips repeated findViewById lookups.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class GameViewHolder {
    LinearLayout container;
    ImageView icon;
    TextView nameText;
    TextView devSizeText;
    TextView downloadText;
    TextView commentText;
    RatingBar ratingBar;
}
