/*
 * Holds one shared toast with a custom layout. setupToast must run first; until it has, both show
 * methods do nothing. Each show call rewrites the text in the layout's TextView, found through
 * textViewId, and shows the same toast again.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;
    private static int textViewId;

    public static void showToastRes(int resId) {
        if (toast != null) {
            ((TextView) toast.getView().findViewById(textViewId)).setText(resId);
            toast.show();
        }
    }

    /**
     * The layout is inflated once here and reused by every later toast.
     */
    public static void setupToast(Context ctx, int resId, int textViewId) {
        toast = new Toast(ctx);
        toast.setView(LinearLayout.inflate(ctx, resId, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils.textViewId = textViewId;
    }

    public static void showToast(String text) {
        if (toast != null) {
            ((TextView) toast.getView().findViewById(textViewId)).setText(text);
            toast.show();
        }
    }
}
