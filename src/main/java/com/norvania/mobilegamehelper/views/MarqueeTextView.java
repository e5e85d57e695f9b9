/*
 * Makes a single-line TextView scroll its text endlessly, even when it doesn't hold focus.
 */
package com.norvania.mobilegamehelper.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView that keeps marqueeing, as it always reports itself focused.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee with no limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only for a focused or selected view, so always reporting focus
        // keeps it moving.
        return true;
    }
}
