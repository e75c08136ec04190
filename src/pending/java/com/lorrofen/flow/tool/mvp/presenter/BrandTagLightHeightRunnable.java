/*
 * Sizes the brand tag's light image to the height of the brand name text, minus a 5 dp inset above
 * and below.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.widget.FrameLayout;

import com.lorrofen.flow.common.ViewUtils;

final class BrandTagLightHeightRunnable implements Runnable {

    private final BrandTagPresenter presenter;

    private BrandTagLightHeightRunnable(BrandTagPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(BrandTagPresenter presenter) {
        return new BrandTagLightHeightRunnable(presenter);
    }

    @Override
    public void run() {
        int height = presenter.view.getTextBrandName().getHeight();
        // The cast requires the light image to sit in a FrameLayout.
        FrameLayout.LayoutParams lightLayoutParams = (FrameLayout.LayoutParams) presenter.view.getImageBrandLight().getLayoutParams();
        // With a 60 px text and 5 dp equal to 15 px, the light becomes 60 - 30 = 30 px high.
        lightLayoutParams.height = height - ViewUtils.dpToPxFromApp(5.0F) * 2;
        presenter.view.getImageBrandLight().setLayoutParams(lightLayoutParams);
    }
}
