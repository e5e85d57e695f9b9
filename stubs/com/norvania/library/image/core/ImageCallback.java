// Stand-in for the maker's image-loading library: told on the main thread when a picture has
// loaded (bitmap is null when it could not be loaded).
package com.norvania.library.image.core;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, String imageUrl);
}
