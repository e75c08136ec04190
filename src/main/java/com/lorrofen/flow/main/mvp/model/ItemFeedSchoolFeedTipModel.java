/*
 * Immutable model for a tip row of type SCHOOL_FEED_TIP. All three values are fixed at
 * construction.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemFeedSchoolFeedTipModel extends FeedDataModel {
    /**
     * Typed as CharSequence, so styled text can be passed as well as plain strings.
     */
    private final CharSequence tipText;
    private final boolean showSpace;
    private final boolean fullSpan;

    public CharSequence getTipText() {
        return tipText;
    }

    public boolean isShowSpace() {
        return showSpace;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    public ItemFeedSchoolFeedTipModel(CharSequence tipText, boolean showSpace, boolean fullSpan) {
        super(FeedDataType.SCHOOL_FEED_TIP);
        this.tipText = tipText;
        this.showSpace = showSpace;
        this.fullSpan = fullSpan;
    }
}
