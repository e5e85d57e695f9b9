/*
 * Ends the download bar's hide animation by removing the bar from layout.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏动画的监听器
 * 
 */
class HideAnimationListener implements Animation.AnimationListener {
    final ArticleDetailFragment fragment;

    HideAnimationListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE is set only once the slide-out finishes, so the animation plays on the still
        // visible bar.
        fragment.downloadLayout.setVisibility(View.GONE);
    }
}
