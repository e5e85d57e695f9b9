/*
 * Wraps the image loading library. initImageLoader configures the shared ImageLoadManager and must
 * run before displayImage, which loads a URL into an ImageView using options built on first use.
 * clearImageCache empties both the memory cache and the disk cache.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.widget.ImageView;

import com.norvania.library.image.cache.memory.impl.DefaultMemoryCache;
import com.norvania.library.image.core.DisplayOptions;
import com.norvania.library.image.core.DisplayOptionsBuilder;
import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.library.image.core.LoaderConfiguration;
import com.norvania.library.image.core.LoaderConfigurationBuilder;
import com.norvania.library.image.core.assist.QueueType;
import com.norvania.library.image.core.assist.ScaleType;
import com.norvania.mobilegamehelper.R;

public class ImageLoader {

    public static void clearImageCache() {
        ImageLoadManager.getInstance().clearMemoryCache();
        ImageLoadManager.getInstance().clearDiskCache();
    }

    /**
     * 初始化ImageLoader
     */
    public static void initImageLoader(Context context) {
        DisplayOptions options = new DisplayOptionsBuilder()
                .showImageOnLoading(-1)
                .showImageForEmptyUri(-1)
                .imageScaleType(ScaleType.IN_SAMPLE_INT)
                .showImageOnFail(-1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Four loader threads serve the queue last-in-first-out, so the most recently requested
        // images load first.
        LoaderConfiguration config = new LoaderConfigurationBuilder(context)
                .threadPoolSize(4)
                .memoryCache(new DefaultMemoryCache())
                .tasksProcessingOrder(QueueType.LIFO)
                .defaultDisplayOptions(options)
                .build();
        ImageLoadManager.getInstance().init(config);
    }

    private static DisplayOptionsBuilder newDisplayOptionsBuilder(Context context) {
        return new DisplayOptionsBuilder().cacheOnDisk(true);
    }

    /**
     * Built on the first displayImage call and shared by every later call.
     */
    private static DisplayOptions defaultOptions;

    /**
     * The image_url tag records the last URL requested for the view. Requesting the same URL again
     * does nothing, while a recycled view given a new URL reloads. Null views and null URLs are
     * ignored.
     */
    public static void displayImage(ImageView icon, String url) {
        if (icon != null && url != null && !url.equals(icon.getTag(R.id.image_url))) {
            icon.setTag(R.id.image_url, url);
            if (defaultOptions == null) {
                defaultOptions = newDisplayOptionsBuilder(icon.getContext())
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.default_icon)
                        .build();
            }
            ImageLoadManager.getInstance().displayImage(url, icon, defaultOptions, null);
        }
    }
}
