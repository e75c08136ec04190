/*
 * Serializable model of a find-friends loading tip, holding one TipType chosen at construction.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

/**
 * 找朋友 -》加载提示model
 */
public class LookForFriendsTipModel implements Serializable {

    public enum TipType {
        LOADING,
        LIMIT,
        NO_MORE,
        LOAD_FAIL
    }

    /**
     * No setter exists, so showing a different tip needs a new model.
     */
    private TipType tipType;

    public TipType getTipType() {
        return tipType;
    }

    public LookForFriendsTipModel(TipType tipType) {
        this.tipType = tipType;
    }
}
