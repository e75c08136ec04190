/*
 * Immutable PICTURE item of a subject detail list. Lombok generates its getters, and a builder
 * from the constructor.
 */
package com.lorrofen.flow.subject.mvp.model;

import lombok.Builder;
import lombok.Getter;

// 活动间  图片 模型
@Getter
public class SubjectDetailPictureModel extends SubjectFeedItemModel {

    /**
     * Identifies the feed behind this picture.
     */
    private final String feedId;
    private final String path;
    private final String ossKey;
    /**
     * A builder call that omits either flag leaves it false.
     */
    private final boolean selectionFlag;
    private final boolean feedVideoFlag;

    @Builder
    public SubjectDetailPictureModel(String feedId, String path, String ossKey, boolean selectionFlag, boolean feedVideoFlag) {
        super(Type.PICTURE);
        this.feedId = feedId;
        this.path = path;
        this.ossKey = ossKey;
        this.selectionFlag = selectionFlag;
        this.feedVideoFlag = feedVideoFlag;
    }

}
