/*
 * Register-guide list entry whose item type is fixed at 2, so an adapter calling getItemType sees
 * type 2.
 */
package com.lorrofen.flow.login.mvp.model;

import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;

import java.util.List;

public class RegisterGuideTypeTwoItem extends RegisterGuideItem {

    public RegisterGuideTypeTwoItem(List<RegisterGuideResponse.ResultData> resultDataList) {
        super(2, resultDataList);
    }

}
