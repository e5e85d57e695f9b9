/*
 * Ends the download bar's show animation by making the bar visible.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示动画的监听器
 * 
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final ArticleDetailFragment fragment;

    ShowAnimationListener(ArticleDetailFragment fragment) {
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
        // Sets VISIBLE when the slide-in ends, undoing the GONE that HideAnimationListener set
        // after a previous hide.
        fragment.downloadLayout.setVisibility(View.VISIBLE);
    }
}
