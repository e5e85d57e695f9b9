// Stand-in for the maker's image-loading library: the loader's threads, caches and defaults.
package com.norvania.library.image.core;

import android.content.Context;

import com.norvania.library.image.cache.memory.impl.DefaultMemoryCache;
import com.norvania.library.image.core.assist.QueueType;

public class LoaderConfiguration {

    final Context context;
    final int threadPoolSize;
    final DefaultMemoryCache memoryCache;
    /** null: first in, first out. */
    final QueueType queueType;
    final DisplayOptions defaultDisplayOptions;

    LoaderConfiguration(LoaderConfigurationBuilder builder) {
        context = builder.context;
        threadPoolSize = builder.threadPoolSize;
        memoryCache = builder.memoryCache != null ? builder.memoryCache : new DefaultMemoryCache();
        queueType = builder.queueType;
        defaultDisplayOptions = builder.defaultDisplayOptions != null
                ? builder.defaultDisplayOptions : new DisplayOptionsBuilder().build();
    }
}
