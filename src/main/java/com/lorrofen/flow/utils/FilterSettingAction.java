package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

import rx.functions.Action1;

/**
 * RxJava Action1 that shows each emitted String on the captured setting item and stores it as the
 * filter's constellation name.
 */
final class FilterSettingAction implements Action1 {

    private final SettingItem item;
    private final LookFriendsCardRequest.RecFilter filter;

    private FilterSettingAction(SettingItem item, LookFriendsCardRequest.RecFilter filter) {
        this.item = item;
        this.filter = filter;
    }

    public static Action1 create(SettingItem item, LookFriendsCardRequest.RecFilter filter) {
        return new FilterSettingAction(item, filter);
    }

    @Override
    public void call(Object value) {
        // The emitted value must be a String or null, otherwise the cast throws.
        item.setSubText((String) value, true);
        filter.setFilterConstellationName((String) value);
    }
}
