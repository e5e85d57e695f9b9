/*
 * Shows a loaded screenshot in its page's ImageView and turns landscape images upright. A 1280x720
 * bitmap is rotated 90 degrees before display; a 720x1280 bitmap or a square one is shown as is.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvania.library.image.core.ImageCallback;
import com.norvania.mobilegamehelper.util.AppUtils;

class ImageLoadCallback implements ImageCallback {

    final ScreenshotsPagerAdapter adapter;

    private final ImageView imageView;

    ImageLoadCallback(ScreenshotsPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        // A null bitmap leaves the placeholder in place.
        if (bitmap != null) {
            Bitmap adjustedBitmap = bitmap;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                adjustedBitmap = AppUtils.rotateBitmap(bitmap, 90);
            }
            imageView.setImageBitmap(adjustedBitmap);
        }
    }
}
