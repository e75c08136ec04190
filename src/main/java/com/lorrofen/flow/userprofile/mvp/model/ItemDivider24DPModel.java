/*
 * MusicWallModel of type DIVIDER_24DP. At construction, its second argument is 24dp converted to
 * pixels using the context from ContextHolder.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;

public class ItemDivider24DPModel extends MusicWallModel {

    public ItemDivider24DPModel() {
        super(ItemType.DIVIDER_24DP,ViewUtils.dpToPx(ContextHolder.getContext(),24));
    }

}
