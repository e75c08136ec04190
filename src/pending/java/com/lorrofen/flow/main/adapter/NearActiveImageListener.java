/*
 * A result callback bound to one view holder. When an image path arrives in onResult, it passes
 * the holder and path to NearActiveAdapter.loadImage. The private constructor makes create the
 * only entry point.
 */
package com.lorrofen.flow.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.listener.ResultListener;

final class NearActiveImageListener implements ResultListener {
    private final BaseViewHolder holder;

    private NearActiveImageListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    public static ResultListener create(BaseViewHolder holder) {
        return new NearActiveImageListener(holder);
    }

    @Override
    public void onResult(String imagePath) {
        NearActiveAdapter.loadImage(holder, imagePath);
    }
}
