/*
 * Lifecycle Observer that casts each LiveData change to Resource and passes it, together with the
 * captured fragment, to the static NoticeMessageFragment.handleState.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class NoticeMessageStateObserver implements android.arch.lifecycle.Observer {
    private final NoticeMessageFragment fragment;

    private NoticeMessageStateObserver(NoticeMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static android.arch.lifecycle.Observer create(NoticeMessageFragment fragment) {
        return new NoticeMessageStateObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        // A value of any other type throws ClassCastException.
        NoticeMessageFragment.handleState(fragment, (Resource) value);
    }
}
