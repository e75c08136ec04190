/*
 * Builds a small wall of liker avatars inside a FrameLayout. addAvatar asks OssManager for a
 * private URL for the avatar path and passes it a LikesListener built from this helper. loadAvatar
 * loads a circular drawable, and each loaded avatar is appended as the newest child on the right,
 * grows in, and pushes the older ones left. Once more than three children exist, the oldest child
 * at index 0 fades out and is removed only when its animation ends. The static methods take the
 * helper as an argument and forward to its instance members, so they can be bound by outside
 * listener and runnable classes.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

import rx.functions.Action1;

/**
 * Feed列表点赞头像墙
 */
public class AvatarWallHelper {

    /**
     * Children are kept in arrival order: index 0 is the oldest avatar and the last index is the
     * newest.
     */
    final FrameLayout container;

    public AvatarWallHelper(FrameLayout container) {
        this.container = container;
    }

    public void addAvatar(ItemFeedDataEntity.LikesLatest3 likesLatest3, Action1<Long> onClickCallback) {
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, likesLatest3.getAvatarPath(), LikesListener.create(this, likesLatest3, onClickCallback));
    }

    /**
     * Forwards to loadAvatar with the local path; the raw Action1 is passed on unchecked as an
     * Action1<Long>.
     */
    static void loadDownloadedAvatar(AvatarWallHelper helper, ItemFeedDataEntity.LikesLatest3 likesLatest3, Action1 onClickCallback, String local) {
        helper.loadAvatar(local, likesLatest3, onClickCallback);
    }

    /**
     * All view work waits for onResourceReady, so nothing is added to the container until the
     * drawable has loaded.
     */
    final void loadAvatar(String local, final ItemFeedDataEntity.LikesLatest3 likesLatest3, final Action1<Long> onClickCallback) {
        ImageLoadUtils.loadCircularDrawableTarget(local, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                showAvatar(resource, transition);
            }

            public void showAvatar(Drawable drawable, Transition<? super Drawable> transition) {
                // The 29dp size is used both for the square layout params and for the animation
                // pivot below.
                int avatarWidth = ViewUtils.dpToPxFromApp(29.0F);
                View avatarView = ViewUtils.inflateLayoutFromApp(R.layout.item_avatar_wall_like);
                addAvatarView(drawable, avatarWidth, avatarView, likesLatest3, onClickCallback);

                // The child count already includes the avatar just added, so more than three means
                // four children, and the oldest is animated out.
                if (container.getChildCount() > 3) {
                    removeOldestAvatar();
                }

                // The view starts invisible at zero scale, with its pivot at the right edge and
                // vertical centre, so it grows out from the right side.
                avatarView.setScaleY(0);
                avatarView.setScaleX(0);
                avatarView.setAlpha(0);
                avatarView.setPivotX(avatarWidth);
                avatarView.setPivotY(avatarWidth / 2);

                // The newest avatar settles 5dp left of the container's end edge.
                int totalShift = ViewUtils.dpToPxFromApp(5.0F);
                avatarView.animate().scaleX(1).scaleY(1).alpha(1).translationX(-totalShift).setDuration(300).start();
                //300ms
                for (int i = 0; i < container.getChildCount(); i++) {
                    // Each older child moves 5dp plus 22dp for every step it is from the newest.
                    // With three children, index 0 goes to 5 + 22×2 = 49dp and index 1 goes to
                    // 27dp (dp converted to px separately).
                    int transitionX = totalShift + ViewUtils.dpToPxFromApp(22.0F) * (container.getChildCount() - 1 - i);
                    // This skips the newest child, which is already animating above, and the
                    // oldest child while four are present, because it is fading out and still
                    // counted until its removal runs.
                    if ((container.getChildCount() > 3 && i == 0) || i == container.getChildCount() - 1) {
                        continue;
                    }
                    container.getChildAt(i).animate().translationX(-transitionX).setDuration(300).start();
                }
            }
        });
    }

    /**
     * The drawable is set as the background of the avatar image, the VIP badge is visible only
     * when vipFlag equals 1, and the click listener carries this liker's data.
     */
    private void addAvatarView(Drawable drawable, int avatarWidth, View avatarView, ItemFeedDataEntity.LikesLatest3 likesLatest3, Action1<Long> onClickCallback) {

        avatarView.findViewById(R.id.iv_avatar_wall).setBackground(drawable);
        avatarView.findViewById(R.id.iv_avatar_wall_vip).setVisibility(likesLatest3.getVipFlag() == 1 ? View.VISIBLE : View.GONE);
        avatarView.setOnClickListener(LikesClickListener.create(onClickCallback, likesLatest3));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarWidth, avatarWidth);
        // Every avatar is anchored to the right edge and centred vertically, so the horizontal
        // spread comes only from translationX.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Inserting at the current child count puts the new view last, which keeps the
        // oldest-first order the shift loop relies on.
        container.addView(avatarView, container.getChildCount(), layoutParams);
    }

    /**
     * A null callback is ignored; otherwise the callback receives the liker's user id.
     */
    static void dispatchAvatarClick(Action1 onClickCallback, ItemFeedDataEntity.LikesLatest3 likesLatest3, View view) {
        if (onClickCallback != null) {
            onClickCallback.call(likesLatest3.getUserId());
        }
    }

    private void removeOldestAvatar() {
        // Child 0 is always the oldest. The view stays attached for the 300ms fade, and
        // ViewClickRunnable runs as the end action.
        final View targetView = container.getChildAt(0);
        targetView.animate().scaleX(0).scaleY(0).alpha(0).setDuration(300).withEndAction(ViewClickRunnable.create(this, targetView))
                .start();
    }

    /**
     * Detaches the given view from the helper's container.
     */
    static void removeAvatarView(AvatarWallHelper helper, View view) {
        helper.container.removeView(view);
    }

}
