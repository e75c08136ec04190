/*
 * Plain-text title row, tagged STYLE_SIMPLE_TEXT. It holds the title and a flag for top spacing,
 * both fixed at construction.
 */
package com.lorrofen.flow.subject.mvp.model;

import com.lorrofen.flow.main.mvp.model.FeedDataModel;

/**
 * Model for Subject Active Title
 *
 */

public class SubjectActiveTitleModel extends FeedDataModel {

    private String titleText;
    /**
     * Read through isShowSpaceTop.
     */
    private boolean showSpaceTop;

    public String getTitleText() {
        return titleText;
    }

    public boolean isShowSpaceTop() {
        return showSpaceTop;
    }

    public SubjectActiveTitleModel(String titleText, boolean showSpaceTop) {
        super(FeedDataType.STYLE_SIMPLE_TEXT);
        this.titleText = titleText;
        this.showSpaceTop = showSpaceTop;
    }
}
