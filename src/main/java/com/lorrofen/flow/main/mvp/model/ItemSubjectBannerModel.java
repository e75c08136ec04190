/*
 * Banner row holding subject activity info. The caller chooses the feed data type, so one class
 * can carry several types.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.SubjectActiveResponse;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ItemSubjectBannerModel extends FeedDataModel {
    private SubjectActiveResponse.ActiveInfo activeInfo;

    public ItemSubjectBannerModel(FeedDataType feedDataType, SubjectActiveResponse.ActiveInfo activeInfo) {
        super(feedDataType);
        this.activeInfo = activeInfo;
    }
}
