/*
 * Wraps a list of register-guide results with an integer item type so a multi-type adapter can
 * tell entries apart. Each subclass sets the type once, and it never changes afterwards.
 */
package com.lorrofen.flow.login.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;

import java.util.List;

public class RegisterGuideItem implements MultiItemEntity {
    private final List<RegisterGuideResponse.ResultData> resultDataList;
    private final int itemType;

    public List<RegisterGuideResponse.ResultData> getResultDataList() {
        return resultDataList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Package-private, so only classes in this package can create items, such as the type-one and
     * type-two subclasses.
     */
    RegisterGuideItem(int itemType, List<RegisterGuideResponse.ResultData> resultDataList) {
        this.itemType = itemType;
        this.resultDataList = resultDataList;
    }

}
