/*
 * An RxJava Action1 tied to one title-bar item. Each emission calls
 * SchoolBibiSendFeedFragment.onTitleBarItemClick with the fragment, that item and the Void value.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;

import rx.functions.Action1;

final class SendFeedTitleAction implements Action1 {

    private final SchoolBibiSendFeedFragment fragment;
    /**
     * Fixed at creation, so separate items each need their own instance.
     */
    private final CustomTitleBarItem titleBarItem;

    private SendFeedTitleAction(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment, CustomTitleBarItem customTitleBarItem) {
        this.fragment = schoolBibiSendFeedFragment;
        this.titleBarItem = customTitleBarItem;
    }

    public static Action1 create(SchoolBibiSendFeedFragment schoolBibiSendFeedFragment, CustomTitleBarItem customTitleBarItem) {
        return new SendFeedTitleAction(schoolBibiSendFeedFragment, customTitleBarItem);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so only null passes this cast.
        SchoolBibiSendFeedFragment.onTitleBarItemClick(this.fragment, this.titleBarItem, (Void) obj);
    }
}
