// Stand-in for the maker's image-loading library: builds DisplayOptions.
package com.norvania.library.image.core;

import com.norvania.library.image.core.assist.ScaleType;

public class DisplayOptionsBuilder {

    int loadingRes;
    int emptyUriRes;
    int failRes;
    ScaleType scaleType;
    boolean cacheInMemory;
    boolean cacheOnDisk;

    public DisplayOptionsBuilder showImageOnLoading(int resId) {
        loadingRes = resId;
        return this;
    }

    public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
        emptyUriRes = resId;
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        failRes = resId;
        return this;
    }

    public DisplayOptionsBuilder imageScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public DisplayOptionsBuilder cacheInMemory(boolean cache) {
        cacheInMemory = cache;
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
        cacheOnDisk = cache;
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(this);
    }
}
