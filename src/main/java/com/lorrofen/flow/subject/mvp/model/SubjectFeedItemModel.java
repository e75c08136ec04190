package com.lorrofen.flow.subject.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the topic feed grid: a section title or a feed picture.
 */
public abstract class SubjectFeedItemModel implements MultiItemEntity {

    public enum Type {
        TITLE(1), PICTURE(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Type type;

    protected SubjectFeedItemModel(Type type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type.getValue();
    }
}
