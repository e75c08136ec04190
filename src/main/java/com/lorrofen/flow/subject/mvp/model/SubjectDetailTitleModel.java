/*
 * Immutable TITLE item of a subject detail list. It holds the title text, a picture count kept as
 * a String, and a top margin, with getters and a builder from Lombok.
 */
package com.lorrofen.flow.subject.mvp.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class SubjectDetailTitleModel extends SubjectFeedItemModel {

    private final String title;
    private final String pictureCount;
    /**
     * A builder call that never sets it yields 0.
     */
    private final int marginTop;

    @Builder
    public SubjectDetailTitleModel(String title, String pictureCount, int marginTop) {
        super(Type.TITLE);
        this.title = title;
        this.pictureCount = pictureCount;
        this.marginTop = marginTop;
    }
}
