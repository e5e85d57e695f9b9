/*
 * Holds the single text view of a hot-word grid cell and is stored as the cell's tag.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.widget.TextView;

class HotwordViewHolder {
    TextView wordText;
}
