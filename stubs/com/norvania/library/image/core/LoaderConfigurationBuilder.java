// Stand-in for the maker's image-loading library: builds a LoaderConfiguration.
package com.norvania.library.image.core;

import android.content.Context;

import com.norvania.library.image.cache.memory.impl.DefaultMemoryCache;
import com.norvania.library.image.core.assist.QueueType;

public class LoaderConfigurationBuilder {

    final Context context;
    int threadPoolSize = 3;
    DefaultMemoryCache memoryCache;
    QueueType queueType;
    DisplayOptions defaultDisplayOptions;

    public LoaderConfigurationBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LoaderConfigurationBuilder threadPoolSize(int size) {
        threadPoolSize = size;
        return this;
    }

    public LoaderConfigurationBuilder memoryCache(DefaultMemoryCache cache) {
        memoryCache = cache;
        return this;
    }

    public LoaderConfigurationBuilder tasksProcessingOrder(QueueType type) {
        queueType = type;
        return this;
    }

    public LoaderConfigurationBuilder defaultDisplayOptions(DisplayOptions options) {
        defaultDisplayOptions = options;
        return this;
    }

    public LoaderConfiguration build() {
        return new LoaderConfiguration(this);
    }
}
