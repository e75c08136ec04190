/*
 * Holds the header entry for brand search results, tagged TITLE, with its text and the same From
 * origin that SearchBrandNormalModel uses; the constructor fixes both.
 */
package com.lorrofen.flow.search.mvp.model;

public class SearchBrandTitleModel extends SearchBrandModel {

    private String titleText;

    private SearchBrandNormalModel.From from;

    public String getTitleText() {
        return titleText;
    }

    public SearchBrandNormalModel.From getFrom() {
        return from;
    }

    public SearchBrandTitleModel(String titleText, SearchBrandNormalModel.From from) {
        super(BrandResultType.TITLE);
        this.titleText = titleText;
        this.from = from;
    }
}
