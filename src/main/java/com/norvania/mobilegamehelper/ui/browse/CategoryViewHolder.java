/*
 * Holds a category row's icon, name and count views between createView and bindView.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    ImageView icon;
    TextView name;
    TextView total;
}
