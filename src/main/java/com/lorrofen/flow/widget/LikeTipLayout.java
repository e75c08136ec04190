package com.lorrofen.flow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import rx.functions.Func1;

/**
 * A bar that tells the user who liked their post: the text (with the liker's avatar inside it)
 * comes from the caller's function once the avatar has loaded, and a follow button follows the
 * liker. Clicking the text opens the liker; the listener decides what each action does.
 */
public class LikeTipLayout extends FrameLayout {

    private static final long FOLLOWED_DISMISS_DELAY_MS = 500L;

    /** What the tip reports to its owner. */
    public interface TipListener {
        /** The tip was closed through its follow button. */
        void onDismissed(LikeTipLayout layout);

        void onAvatarClicked(LikeTipLayout layout);

        /** The tip has its content and is visible. */
        void onShown(LikeTipLayout layout);
    }

    public interface Listener extends TipListener {
    }

    private final LinearLayout tipView;
    private final TextView textTip;
    private final TextView textFollow;
    private int followRelation;

    public LikeTipLayout(Context context) {
        this(context, null);
    }

    public LikeTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        tipView = new LinearLayout(context);
        tipView.setOrientation(LinearLayout.HORIZONTAL);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(20));
        tipView.setBackground(background);

        textTip = new TextView(context);
        textTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textTip.setTextColor(getResources().getColor(R.color.black));
        tipView.addView(textTip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        textFollow = new TextView(context);
        textFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textFollow.setTextColor(getResources().getColor(R.color.mid_blue));
        textFollow.setPadding(padding, 0, 0, 0);
        tipView.addView(textFollow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        addView(tipView, params);
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the tip for one liker: the avatar at avatarPath is fetched, then action turns its
     * bitmap into the tip text. name (he/she) describes the liker to accessibility services.
     */
    public void show(Func1<Bitmap, SpannableStringBuilder> action, String name, String avatarPath, int followRelation,
                     int vipFlag, Listener listener) {
        this.followRelation = followRelation;
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, avatarPath,
                LikeTipCallback.create(this, action, name, getLeft(), getTop(), listener));
    }

    static void onTipAvatarLoaded(LikeTipLayout layout, Func1 action, String name, int left, int top,
                                  TipListener listener, String avatar) {
        Glide.with(layout.getContext()).asBitmap().load(avatar).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                layout.showContent((CharSequence) action.call(resource), name, listener);
            }
        });
    }

    private void showContent(CharSequence text, String name, TipListener listener) {
        textTip.setText(text);
        textTip.setContentDescription(name);
        textTip.setOnClickListener(LikeTipClickListener.create(this, listener));
        textFollow.setOnClickListener(LikeTipClickListener.create(this, listener));
        if (ProfileHelper.isEligibleType(followRelation)) {
            showUnfollowed(0L);
        } else {
            showFollowed(0L);
        }
        setVisibility(VISIBLE);
        listener.onShown(this);
    }

    static void onTipClick(LikeTipLayout layout, TipListener listener, View v) {
        if (v == layout.textFollow) {
            layout.showFollowed(0L);
            layout.postDelayed(LikeTipDismissTask.create(layout, listener), FOLLOWED_DISMISS_DELAY_MS);
        } else {
            listener.onAvatarClicked(layout);
        }
    }

    static void dismissTip(LikeTipLayout layout, TipListener listener) {
        listener.onDismissed(layout);
    }

    /** After delayMs, the button shows that the liker is followed. */
    public void showFollowed(long delayMs) {
        postDelayed(() -> {
            textFollow.setText(R.string.text_follow_success);
            textFollow.setEnabled(false);
        }, delayMs);
    }

    /** After delayMs, the button offers to follow the liker. */
    public void showUnfollowed(long delayMs) {
        postDelayed(() -> {
            textFollow.setText(R.string.text_follow);
            textFollow.setEnabled(true);
        }, delayMs);
    }

    public void playShowAnimation() {
        tipView.setAlpha(0f);
        tipView.setTranslationY(-dp(20));
        tipView.animate().alpha(1f).translationY(0f).setDuration(300L).start();
    }

    public void hide() {
        tipView.animate().cancel();
        setVisibility(GONE);
    }
}
