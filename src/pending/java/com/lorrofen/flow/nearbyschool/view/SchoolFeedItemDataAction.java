/*
 * Adapts a raw RxJava Action4 to the fragment's handleFeedAction, casting its four Object
 * arguments to ItemFeedDataEntity, String, Boolean and FeedPageType in that order.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class SchoolFeedItemDataAction implements rx.functions.Action4 {

    private final SchoolFeedFragment fragment;

    private SchoolFeedItemDataAction(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action4 create(SchoolFeedFragment fragment) {
        return new SchoolFeedItemDataAction(fragment);
    }

    @Override
    public void call(Object entity, Object text, Object flag, Object pageType) {
        // A value of another type makes its cast throw ClassCastException; null passes every cast.
        fragment.handleFeedAction((ItemFeedDataEntity) entity, (String) text, (Boolean) flag, (FeedPageType) pageType);
    }
}
