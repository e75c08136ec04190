/*
 * Immutable model tagged FEED_SUBJECT_TITLE that holds a description, a user id and a nickname.
 * Lombok generates getters for all three, and a builder from the constructor.
 */
package com.lorrofen.flow.subject.mvp.model;

import com.lorrofen.flow.main.mvp.model.FeedDataModel;

import lombok.Builder;
import lombok.Getter;

/**
 * 活动间介绍 模型
 */

@Getter
public class SubjectDetailIntroduceModel extends FeedDataModel {

    private final String description;
    /**
     * A primitive long, so a builder call that never sets it yields 0.
     */
    private final long userId;
    private final String nickName;

    @Builder
    public SubjectDetailIntroduceModel(String description, long userId, String nickName) {
        super(FeedDataType.FEED_SUBJECT_TITLE);
        this.description = description;
        this.userId = userId;
        this.nickName = nickName;
    }

}
