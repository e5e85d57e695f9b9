// Stand-in for the maker's image-loading library: how one picture is shown and cached.
package com.norvania.library.image.core;

import com.norvania.library.image.core.assist.ScaleType;

public class DisplayOptions {

    /** Resource ids shown while loading, for an empty url and on failure; 0 or less: none. */
    final int loadingRes;
    final int emptyUriRes;
    final int failRes;
    /** null: decoded at full size. */
    final ScaleType scaleType;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;

    DisplayOptions(DisplayOptionsBuilder builder) {
        loadingRes = builder.loadingRes;
        emptyUriRes = builder.emptyUriRes;
        failRes = builder.failRes;
        scaleType = builder.scaleType;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
    }
}
