package com.lorrofen.flow.commonui.banner.listener;

/**
 * Told which page of a banner was tapped (0 for the first image).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
