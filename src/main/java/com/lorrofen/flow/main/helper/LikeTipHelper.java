/*
 * Shows a LikeTipLayout tip for a feed's user and hides it automatically through a Handler on the
 * main looper. showTip and showTipWithAvatar hand the layout the user's gender, avatar path,
 * follow relation and VIP flag, a function that turns a bitmap into the tip text, and a listener.
 * The listener restarts a 6-second hide timer when the tip is shown, cancels it when the avatar is
 * clicked, and asks FollowManager to follow when the tip is dismissed. The status field starts as
 * PENDING and becomes LAUNCHING through markLaunching. onLikeTipEvent ignores events while the
 * status is PENDING, and onFollowRelationChanged resets it to PENDING. LikeTipState is a small
 * Gson-serialised record of how often the tip was counted and whether it was shown.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.LikeTipLayout;

import rx.functions.Action1;
import rx.functions.Func1;

public class LikeTipHelper {
    private final Fragment fragment;
    private final LikeTipLayout layout;

    /**
     * A single handler is shared by this helper and every listener it creates, so
     * removeCallbacksAndMessages(null) anywhere cancels whichever hide is pending.
     */
    private final LikeTipTimeoutHandler timeoutHandler;

    Status status = Status.PENDING;

    public LikeTipHelper(Fragment fragment, LikeTipLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
        this.timeoutHandler = new LikeTipTimeoutHandler(layout);
    }

    public void showTip(ItemFeedDataEntity itemFeedDataEntity) {
        final LikeTipLayoutListener listener = new LikeTipLayoutListener(fragment, timeoutHandler, itemFeedDataEntity);
        // Only tips shown through showTip get this callback; the listener built in
        // showTipWithAvatar has none, so its avatar clicks skip the status hook.
        listener.setCallback(LikeTipCallback.create(this));

        // The first argument is a function from bitmap to tip text, built from the nickname, not a
        // loaded bitmap. The gender is passed through toStringSafe.
        layout.show(loadAvatarBitmap(itemFeedDataEntity.getNickName()), ResourceUtils.toStringSafe(itemFeedDataEntity.getGender()),
                itemFeedDataEntity.getAvatarPath(), itemFeedDataEntity.getFollowRelation(), itemFeedDataEntity.getUserVipFlag(), listener);
    }

    /**
     * The Void argument is ignored; the call only switches the status to LAUNCHING.
     */
    static void markLaunching(LikeTipHelper helper, Void v) {
        helper.status = Status.LAUNCHING;
    }

    /**
     * Here the caller supplies the bitmap-to-text function directly instead of the nickname-based
     * one.
     */
    public void showTipWithAvatar(ItemFeedDataEntity itemFeedDataEntity, Func1<Bitmap, SpannableStringBuilder> avatarBitmapSpannableFunc) {
        layout.show(avatarBitmapSpannableFunc, ResourceUtils.toStringSafe(itemFeedDataEntity.getGender()), itemFeedDataEntity.getAvatarPath(),
                itemFeedDataEntity.getFollowRelation(), itemFeedDataEntity.getUserVipFlag(),
                new LikeTipLayoutListener(fragment, timeoutHandler, itemFeedDataEntity));
    }

    public void onLikeTipEvent(LikeTipEvent event) {
        // Until something has set LAUNCHING, follow events do not change the tip.
        if (status == LikeTipHelper.Status.PENDING) {
            return;
        }

        if (ProfileHelper.isEligibleType(event.getFollowRelation())) {
            layout.showFollowed(0L);
        } else {
            layout.showUnfollowed(0L);
        }
    }

    public void onFollowRelationChanged(int followRelation) {
        // The status is reset and any pending hide is dropped before a new hide is scheduled, so
        // an older 6-second timer cannot fire early or late.
        status = LikeTipHelper.Status.PENDING;

        timeoutHandler.removeCallbacksAndMessages(null);

        // When the relation is eligible, the followed state is shown and the tip hides after one
        // second; otherwise it hides at once.
        if (ProfileHelper.isEligibleType(followRelation)) {
            layout.showFollowed(0L);
            timeoutHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            layout.hide();
        }
    }

    @NonNull
    private Func1<Bitmap, SpannableStringBuilder> loadAvatarBitmap(String name) {
        return LikeTipBitmapFunc.create(name);
    }

    /**
     * Produces "<your-text> $ <desc-with-name>", with the single "$" character drawn as the avatar
     * bitmap.
     */
    static SpannableStringBuilder buildTipText(String name, Bitmap bitmap) {
        SpannableStringBuilder builder = new SpannableStringBuilder(ResourceUtils.getString(R.string.text_like_tip_your));
        builder.append(" ");
        // start is taken after the space, so the span covers exactly the one placeholder
        // character. For example, a 4-character prefix plus the space gives start 5 and a span of
        // 5 to 6.
        int start = builder.length();
        // "$" is a placeholder character replaced by the avatar image span
        builder.append("$");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to the placeholder
        // does not take on the image span.
        builder.setSpan(new ImageSpans.CenteredImageSpan(bitmap), start, start + 1, 33);
        builder.append(" ");
        builder.append(ResourceUtils.getFormattedString(R.string.text_like_tip_desc, name));
        return builder;
    }

    public enum Status {
        PENDING,
        LAUNCHING
    }

    /**
     * One listener is created per shown tip and is bound to that tip's feed entity and the shared
     * timeout handler.
     */
    private static class LikeTipLayoutListener implements LikeTipLayout.Listener {
        private final Fragment fragment;
        private final LikeTipTimeoutHandler timeoutHandler;

        private Action1<Void> callback;
        private final ItemFeedDataEntity itemFeedDataEntity;

        public void setCallback(Action1<Void> callback) {
            this.callback = callback;
        }

        LikeTipLayoutListener(Fragment fragment, LikeTipTimeoutHandler timeoutHandler, ItemFeedDataEntity itemFeedDataEntity) {
            this.fragment = fragment;
            this.timeoutHandler = timeoutHandler;
            this.itemFeedDataEntity = itemFeedDataEntity;
        }

        @Override
        public void onDismissed(LikeTipLayout layout) {
            // The timer is cancelled and the tip hidden before the follow request is sent with -1
            // and a null callback.
            timeoutHandler.removeCallbacksAndMessages(null);
            layout.hide();
            FollowManager.follow(itemFeedDataEntity.getUserId(), -1, null);
        }

        @Override
        public void onAvatarClicked(LikeTipLayout layout) {
            // The status hook runs first. The pending hide is then cancelled so the tip is not
            // hidden while the profile screen opens for result.
            if (callback != null) {
                callback.call(null);
            }
            timeoutHandler.removeCallbacksAndMessages(null);
            UserProfileActivity.startForResult(fragment, itemFeedDataEntity.getUserId(), itemFeedDataEntity.getNickName(), itemFeedDataEntity.getAvatarPath(), 189);
        }

        @Override
        public void onShown(LikeTipLayout layout) {
            // Any earlier timer is removed before a new 6-second hide is queued, so only one hide
            // is ever pending.
            layout.playShowAnimation();
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(0, 6000L);
        }
    }

    /**
     * Bound to the main looper so hide always runs on the UI thread. Every message hides the tip
     * whatever its what value.
     */
    private static final class LikeTipTimeoutHandler extends Handler {
        private final LikeTipLayout layout;

        LikeTipTimeoutHandler(LikeTipLayout layout) {
            super(Looper.getMainLooper());
            this.layout = layout;
        }

        @Override
        public void handleMessage(Message msg) {
            layout.hide();
        }
    }

    /**
     * Gson serialises both private fields, count and shown, through toJson and fromJson.
     */
    public static class LikeTipState {
        private int count;
        private boolean shown;

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        public boolean isShown() {
            return shown;
        }

        public String toJson() {
            return JsonUtils.getPlainGson().toJson(this);
        }

        public static LikeTipState fromJson(String json) {
            return JsonUtils.getPlainGson().fromJson(json, LikeTipState.class);
        }

        public void incrementCount() {
            count++;
        }

        public boolean isLimitReached() {
            // The limit is reached from the third incrementCount onwards: counts 0, 1 and 2 return
            // false, and 3 returns true.
            return count >= 3;
        }
    }
}
