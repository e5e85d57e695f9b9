/*
 * Two centered children, a ProgressBar and a message TextView, share the FrameLayout, and exactly
 * one is visible at a time. show() and setMessage switch their visibility. Only the message text
 * has a click listener, so a tap elsewhere on the page is absorbed and does nothing. Subclasses
 * override onRetry to start loading again.
 */
package com.norvania.mobilegamehelper.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvania.mobilegamehelper.util.DisplayUtils;

/**
 * Page laid over content while it loads. show() displays a progress indicator; setMessage
 * replaces it with an error text, and a tap on that text shows the progress again and calls
 * onRetry so the owner can reload.
 */
public class LoadingPage extends FrameLayout implements View.OnClickListener {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingPage(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Keeps taps from reaching the content underneath.
        setClickable(true);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new TextView(context);
        int padding = DisplayUtils.dpToPx(context, 16.0F);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setOnClickListener(this);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Starts in the progress state, so a new page shows its indicator until setMessage is
        // called.
        show();
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the page turns from its message back to its progress view after a tap.
     */
    protected void onRetry(Context context) {
    }

    @Override
    public void onClick(View v) {
        // Progress is shown before onRetry runs, so an onRetry that fails at once can call
        // setMessage and put the text back.
        show();
        onRetry(getContext());
    }
}
