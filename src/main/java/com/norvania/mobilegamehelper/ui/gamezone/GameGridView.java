/*
 * A GridView that measures to the full height of its rows instead of scrolling them.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GameGridView extends GridView {

    public GameGridView(final Context context) {
        super(context);
    }

    public GameGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // 以最大高度测量，使网格全部展开显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // The shift gives 536870911, the largest size that fits beside the two mode bits of a
        // MeasureSpec. The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
