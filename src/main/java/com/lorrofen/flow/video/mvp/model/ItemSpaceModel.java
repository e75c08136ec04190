/*
 * Blank spacer entry of type SPACE whose height is the given space passed through
 * ViewUtils.dpToPxFromApp.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.common.ViewUtils;

/**
 * 填充滚动高度的空View数据Model
 */
public class ItemSpaceModel extends VideoAfterLookModel {
    public ItemSpaceModel(int space) {
        super(ModelType.SPACE, ViewUtils.dpToPxFromApp((float) space));
    }
}
