/*
 * Visitor list row for an unlocked visitor, tagged VisitorModelType.TYPE_UNLOCK_USER and wrapping
 * one VisitorInfo, with @Data generating accessors, equals and hashCode.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.main.response.VisitorsResponse;

import lombok.Data;

@Data
public class ItemUnLockedUserModel extends BaseVisitorModel {

    private VisitorsResponse.VisitorInfo user;

    public ItemUnLockedUserModel(VisitorsResponse.VisitorInfo user) {
        super(VisitorModelType.TYPE_UNLOCK_USER);
        this.user = user;
    }

}
