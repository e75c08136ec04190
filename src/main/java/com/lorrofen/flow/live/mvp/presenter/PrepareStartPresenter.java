package com.lorrofen.flow.live.mvp.presenter;

import android.Manifest;
import android.view.View;

import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.live.mvp.model.PrepareStartEvent;
import com.lorrofen.flow.live.mvp.view.ItemPrepareStartLiveView;
import com.lorrofen.flow.utils.PermissionHelper;

/**
 * The anchor's controls before the live: the start button goes to the start callback (or, without
 * camera and microphone permission, to the error listener), the beauty setting to the preview
 * listener. While the page prepares or runs a live the screen stays on.
 */
public class PrepareStartPresenter {

    private static final String[] LIVE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final ItemPrepareStartLiveView view;
    private LongValueListener<Void> callback;
    private LongValueListener<Void> onPreviewListener;
    private LongValueListener<Void> onErrorListener;
    private LongValueListener<Void> onCancelListener;

    public PrepareStartPresenter(ItemPrepareStartLiveView view) {
        this.view = view;
    }

    public void post(PrepareStartEvent event) {
        view.setVisibility(View.VISIBLE);
        view.getTextStartLiveButton().setOnClickListener(v -> {
            // Without camera and microphone there is nothing to push: the error listener asks for them.
            if (!PermissionHelper.hasPermissions(v.getContext(), LIVE_PERMISSIONS)) {
                if (onErrorListener != null) {
                    onErrorListener.call(null);
                }
            } else if (callback != null) {
                callback.call(null);
            }
        });
        view.getImageBeautyFaceSetting().setOnClickListener(v -> {
            if (onPreviewListener != null) {
                onPreviewListener.call(null);
            }
        });
        resume();
    }

    public void setCallback(LongValueListener<Void> callback) {
        this.callback = callback;
    }

    public void setOnPreviewListener(LongValueListener<Void> onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    public void setOnErrorListener(LongValueListener<Void> onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnCancelListener(LongValueListener<Void> onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void resume() {
        view.setKeepScreenOn(true);
    }

    public void pause() {
        view.setKeepScreenOn(false);
    }
}
