/*
 * Holds a section header for the music detail list, tagged ITEM_TITLE, with its text and a NEWLY
 * or HOT kind fixed at construction.
 */
package com.lorrofen.flow.search.mvp.model;

public class ItemMusicDetailTitleModel extends MusicFeedDetailModel {

    private String titleText;

    private TitleType titleType;

    /**
     * The constructor does not set this, so it stays 0 until setTotalCount is called; it is the
     * only field here that can change.
     */
    private int totalCount;


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTitleText() {
        return titleText;
    }

    public TitleType getTitleType() {
        return titleType;
    }

    public ItemMusicDetailTitleModel(String titleText, TitleType titleType) {
        super(MusicFeedDetailType.ITEM_TITLE);
        this.titleText = titleText;
        this.titleType = titleType;
    }

    public enum TitleType{
        NEWLY,HOT
    }
}
