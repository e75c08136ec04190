package com.lorrofen.flow.preview;

import android.graphics.Rect;

import java.util.List;

/**
 * What to show in PreviewPhotoActivity when the pictures are local files: the preview style, the
 * paths, where each picture stands on screen (for the zoom in and out) and whether the page
 * index shows.
 */
public class PreviewPhotoOptions {

    private final int previewType;
    private final boolean showIndicator;
    private final boolean transitionEnabled;
    private final List<String> imagePaths;
    private final List<Rect> imageRects;

    private PreviewPhotoOptions(Builder builder) {
        previewType = builder.previewType;
        showIndicator = builder.showIndicator;
        transitionEnabled = builder.transitionEnabled;
        imagePaths = builder.imagePaths;
        imageRects = builder.imageRects;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getPreviewType() {
        return previewType;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isTransitionEnabled() {
        return transitionEnabled;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<Rect> getImageRects() {
        return imageRects;
    }

    public static class Builder {
        private int previewType;
        private boolean showIndicator;
        private boolean transitionEnabled;
        private List<String> imagePaths;
        private List<Rect> imageRects;

        private Builder() {
        }

        public Builder setPreviewType(int previewType) {
            this.previewType = previewType;
            return this;
        }

        public Builder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public Builder setTransitionEnabled(boolean transitionEnabled) {
            this.transitionEnabled = transitionEnabled;
            return this;
        }

        public Builder setImagePaths(List<String> imagePaths) {
            this.imagePaths = imagePaths;
            return this;
        }

        public Builder setImageRects(List<Rect> imageRects) {
            this.imageRects = imageRects;
            return this;
        }

        public PreviewPhotoOptions build() {
            return new PreviewPhotoOptions(this);
        }
    }
}
