/*
 * Dialog in the custom_dlg style showing progress_layout. It cannot be cancelled by the back key
 * or by touching outside, so the code that shows it must dismiss it.
 */
package com.norvania.mobilegamehelper.ui;

import android.app.Dialog;
import android.content.Context;

import com.norvania.mobilegamehelper.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context, R.style.custom_dlg);
        setContentView(R.layout.progress_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
