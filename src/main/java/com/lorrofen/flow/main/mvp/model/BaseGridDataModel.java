/*
 * Serializable base for reusable grid items, each carrying a GridFeedStyle fixed at construction;
 * the enum holds the single style STYLE_BRAND_NORMAL.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

/**
 *
 * 网格型可复用的基类
 *
 */

public class BaseGridDataModel implements Serializable {
    private GridFeedStyle mGridFeedStyle;

    public GridFeedStyle getMGridFeedStyle() {
        return mGridFeedStyle;
    }

    public BaseGridDataModel(GridFeedStyle mGridFeedStyle) {
        this.mGridFeedStyle = mGridFeedStyle;
    }

    public enum GridFeedStyle {
        STYLE_BRAND_NORMAL,
    }
}
