package com.lorrofen.flow.utils;

import android.app.Activity;

import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;

import rx.functions.Action1;

/**
 * RxJava Action1 for a Void signal; each emission forwards the captured activity, filter and
 * setting item to FilterDialogUtils.access$9900.
 */
final class FilterVoidAction implements Action1 {

    private final Activity activity;
    private final LookFriendsCardRequest.RecFilter filter;
    private final SettingItem item;

    private FilterVoidAction(Activity activity, LookFriendsCardRequest.RecFilter filter, SettingItem item) {
        this.activity = activity;
        this.filter = filter;
        this.item = item;
    }

    public static Action1 create(Activity activity, LookFriendsCardRequest.RecFilter filter, SettingItem item) {
        return new FilterVoidAction(activity, filter, item);
    }

    @Override
    public void call(Object value) {
        // The Void cast only succeeds for a null value, since Void has no instances.
        FilterDialogUtils.access$9900(activity, filter, item, (Void) value);
    }
}
