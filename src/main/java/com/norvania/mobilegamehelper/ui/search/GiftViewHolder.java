/*
 * Caches the child views of one gift-type result row and is stored as the row view's tag.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GiftViewHolder {
    LinearLayout container;
    ImageView icon;
    TextView nameText;
    TextView giftText;
    TextView leftText;
}
