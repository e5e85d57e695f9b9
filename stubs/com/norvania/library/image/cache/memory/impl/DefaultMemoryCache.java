// Stand-in for the maker's image-loading library: an LRU memory cache of decoded bitmaps, bounded
// by an eighth of the heap.
package com.norvania.library.image.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

public class DefaultMemoryCache {

    private final LruCache<String, Bitmap> cache;

    public DefaultMemoryCache() {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
