/*
 * Adapts a raw RxJava Action2 to the fragment's handleItemToggle, casting the first argument to
 * ItemFeedDataEntity and the second to Boolean.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import rx.functions.Action2;

final class SchoolFeedItemToggleCallback implements Action2 {

    private final SchoolFeedFragment fragment;

    private SchoolFeedItemToggleCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(SchoolFeedFragment fragment) {
        return new SchoolFeedItemToggleCallback(fragment);
    }

    @Override
    public void call(Object entity, Object flag) {
        // Arguments of other types throw ClassCastException at their cast.
        fragment.handleItemToggle((ItemFeedDataEntity) entity, (Boolean) flag);
    }
}
