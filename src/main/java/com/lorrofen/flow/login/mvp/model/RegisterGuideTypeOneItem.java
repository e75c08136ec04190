/*
 * Register-guide list entry whose item type is fixed at 1, so an adapter calling getItemType sees
 * type 1.
 */
package com.lorrofen.flow.login.mvp.model;

import com.lorrofen.flow.data.model.login.response.RegisterGuideResponse;

import java.util.List;

public class RegisterGuideTypeOneItem extends RegisterGuideItem {

    public RegisterGuideTypeOneItem(List<RegisterGuideResponse.ResultData> resultDataList) {
        super(1, resultDataList);
    }
}
