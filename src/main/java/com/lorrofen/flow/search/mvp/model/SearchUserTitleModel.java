/*
 * Holds the header entry for user search results, tagged TITLE, whose TitleType is NEARLY_SEARCH
 * or RECOMMEND.
 */
package com.lorrofen.flow.search.mvp.model;

public class SearchUserTitleModel extends SearchUserModel {
    private TitleType titleType;
    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    public TitleType getTitleType() {
        return titleType;
    }

    /**
     * Takes the type first and the text second, the reverse of the order in
     * ItemMusicDetailTitleModel's constructor.
     */
    public SearchUserTitleModel(TitleType titleType, String title) {
        super(UsersResultType.TITLE);
        this.titleType = titleType;
        this.titleText = title;
    }

    public enum TitleType {
        NEARLY_SEARCH, RECOMMEND
    }
}
