/*
 * Plays a looping shine across a brand tag by sliding the light image horizontally over the whole
 * tag. It is posted from bind so the tag and light image have been measured before their widths
 * are read.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class BrandTagLightAnimationRunnable implements Runnable {

    private final BrandTagPresenter presenter;

    private BrandTagLightAnimationRunnable(BrandTagPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(BrandTagPresenter presenter) {
        return new BrandTagLightAnimationRunnable(presenter);
    }

    @Override
    public void run() {
        // 清空亮光图片动画
        presenter.view.getImageBrandLight().clearAnimation();
        // The sweep starts one light-width left of the tag and ends at the tag's width; with a 40
        // px light and a 300 px tag, x goes from -40 to 300.
        TranslateAnimation animation = new TranslateAnimation(0 - presenter.view.getImageBrandLight().getWidth(), presenter.view.getWidth(), 0, 0);
        // Each sweep takes 1.5 s after a 1 s start offset and restarts from the left edge forever,
        // until cleared in unbind.
        animation.setDuration(1500L);
        animation.setStartOffset(1000L);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        presenter.view.getImageBrandLight().startAnimation(animation);
    }
}
