/*
 * Turns an opt-card response into at most one prompt, reading and setting flags on the owning
 * fragment. A response without data may show the notification guide. A response with data may show
 * the both-like dialog, which takes priority over the post dialog.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.helper.BothLikeDialogHelper;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.main.helper.PostDialogHelper;

/**
 * Adapts Callback2 to the opt-card response handler registered by the like-state observer.
 */
final class LookForFriendsOptCardAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsOptCardAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsOptCardAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The response is cast without checks; a null response is forwarded as is.
        LookForFriendsOptCardResponse response = (LookForFriendsOptCardResponse) obj;
        // The guide needs an eligible SWIPE_LOOK_FRIEND guide, REFRESH_CITY and FOLLOW_OTHER
        // already shown, and popCount of at least 10, so a popCount of 9 skips it.
        if (response != null && response.getData() == null
                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                && NotificationGuideManager.getInstance().hasShown(NotificationGuideType.REFRESH_CITY)
                && NotificationGuideManager.getInstance().hasShown(NotificationGuideType.FOLLOW_OTHER)
                && fragment.popCount >= 10 && !fragment.bothLikePopped) {
            fragment.showNotificationGuide();
        }
        if (response != null && response.getData() != null) {
            if (response.getData().isPopBothLike() && !fragment.bothLikePopped) {
                // Set before showing, so later responses skip both dialogs until this one's
                // callback clears the flags.
                fragment.bothLikePopped = true;
                fragment.popEnabled = false;
                new BothLikeDialogHelper(fragment.getActivity()).show(response.getData(), dialog -> {
                    fragment.bothLikePopped = false;
                    fragment.popEnabled = true;
                });
            } else if (response.getData().isPopPost() && !fragment.bothLikePopped) {
                // The post dialog leaves bothLikePopped and popEnabled untouched.
                new PostDialogHelper(fragment.getActivity())
                        .show(response.getData().getPostTitle(), response.getData().getPostDesc());
            }
        }
    }
}
