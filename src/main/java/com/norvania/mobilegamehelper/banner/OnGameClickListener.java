/*
 * A callback that receives the recommended game whose grid cell was tapped.
 */
package com.norvania.mobilegamehelper.banner;

import com.norvania.mobilegamehelper.model.RecommendItem;

public interface OnGameClickListener
{
    public void onGameClick(RecommendItem item);
}
