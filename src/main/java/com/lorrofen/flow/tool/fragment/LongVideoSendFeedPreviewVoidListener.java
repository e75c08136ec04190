/*
 * RxJava action that opens the current user's profile on the video tab, whatever value it
 * receives. It builds a local scheme URL from the current user id and sets the jump type to
 * ALWAYS. It then routes the URL using the fragment's activity.
 */
package com.lorrofen.flow.tool.fragment;

import rx.functions.Action1;
import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.utils.UserUtils;

final class LongVideoSendFeedPreviewVoidListener implements Action1 {
    private final LongVideoSendFeedPreviewFragment fragment;

    private LongVideoSendFeedPreviewVoidListener(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        this.fragment = longVideoSendFeedPreviewFragment;
    }

    public static Action1 create(LongVideoSendFeedPreviewFragment longVideoSendFeedPreviewFragment) {
        return new LongVideoSendFeedPreviewVoidListener(longVideoSendFeedPreviewFragment);
    }

    @Override
    public void call(Object obj) {
        String schema = "flowlocal://user_profile?user_id=" + UserUtils.getCurrentUserId2() + "&tab=video";
        SchemeInfo schemaParams = new SchemeInfo.SchemeBuilder(schema).setJumpType(MainPageJumpType.ALWAYS).build();
        // getActivity() returns null once the fragment is detached, and that null goes to the
        // router unchanged.
        SchemeRouter.route(this.fragment.getActivity(), schemaParams);
    }
}
