/*
 * Binds the five SplashFragment view fields to their views by resource id and clears them again;
 * the fields and ids here must match the @Bind declarations in SplashFragment.
 */
package com.lorrofen.flow.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: ButterKnife throws with the given description if the id is
        // absent, and castView converts the view to the field's type.
        target.imageSplashAd = finder.castView((View) finder.findRequiredView(source, R.id.image_splash_ad, "field 'imageSplashAd'"), R.id.image_splash_ad, "field 'imageSplashAd'");
        target.imageSplashLogo = finder.castView((View) finder.findRequiredView(source, R.id.image_splash_logo, "field 'imageSplashLogo'"), R.id.image_splash_logo, "field 'imageSplashLogo'");
        target.textSplashBottomTip = finder.castView((View) finder.findRequiredView(source, R.id.text_splash_bottom_tip, "field 'textSplashBottomTip'"), R.id.text_splash_bottom_tip, "field 'textSplashBottomTip'");
        target.buttonSkipAd = finder.castView((View) finder.findRequiredView(source, R.id.button_skip_ad, "field 'buttonSkipAd'"), R.id.button_skip_ad, "field 'buttonSkipAd'");
        target.layoutLogoBottom = finder.castView((View) finder.findRequiredView(source, R.id.layout_logo_bottom, "field 'layoutLogoBottom'"), R.id.layout_logo_bottom, "field 'layoutLogoBottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to the bound views.
        target.imageSplashAd = null;
        target.imageSplashLogo = null;
        target.textSplashBottomTip = null;
        target.buttonSkipAd = null;
        target.layoutLogoBottom = null;
    }
}
