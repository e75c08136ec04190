/*
 * Visitor list row for a locked visitor, tagged VisitorModelType.TYPE_LOCKED and wrapping one
 * VisitorInfo, with Lombok's @Data generating accessors, equals and hashCode.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.main.response.VisitorsResponse;

import lombok.Data;

@Data
public class ItemLockedUserModel extends BaseVisitorModel {

    private VisitorsResponse.VisitorInfo user;

    public ItemLockedUserModel(VisitorsResponse.VisitorInfo user) {
        super(VisitorModelType.TYPE_LOCKED);
        this.user = user;
    }
}
