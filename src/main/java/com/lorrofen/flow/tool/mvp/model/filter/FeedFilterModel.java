/*
 * Base for filter options, tagging each as a picture or a video filter. It also tracks whether the
 * option is selected and whether its picture filter step has finished. The Type comes from the
 * subclass constructor and cannot change afterward.
 */
package com.lorrofen.flow.tool.mvp.model.filter;

import java.io.Serializable;

public abstract  class FeedFilterModel implements Serializable {

    //区别是 图片滤镜还是 视频滤镜
    private Type type;
    protected boolean selected;

    //是否完成相应的 图片滤镜操作
    private boolean pictureFilterComplete;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPictureFilterComplete() {
        return pictureFilterComplete;
    }

    public void setPictureFilterComplete(boolean pictureFilterComplete) {
        this.pictureFilterComplete = pictureFilterComplete;
    }

    public Type getType() {
        return type;
    }

    /**
     * Package-private, so only classes in this package, such as PictureFilterModel and
     * VideoFilterModel, can extend it.
     */
    FeedFilterModel(Type type) {
        this.type = type;
    }

    public enum Type {
        PICTURE,
        VIDEO
    }
}
