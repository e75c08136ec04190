package com.lorrofen.flow.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

import de.greenrobot.event.EventBus;

/**
 * A playing feed video taken full screen without a break: the list's player (found by its key) is
 * moved into this page and grows from where it stood in the list (rect, window coordinates). Going
 * back shrinks it to that place again and posts VideoStateDetailFinishAnimEvent, on which the
 * list's FragmentPlaybackManager takes the player back; then the page closes.
 */
public class FeedVideoDetailActivity extends BaseActivity {

    private static final long ANIM_DURATION = 300L;

    private String key;
    private Rect rect;
    private FrameLayout container;
    private FlowFeedVideoPlayer player;
    private boolean closing;

    public static void launch(Activity activity, String key, Rect rect) {
        Intent intent = new Intent(activity, FeedVideoDetailActivity.class);
        intent.putExtra("key_video_key", key);
        intent.putExtra("key_video_rect", rect);
        activity.startActivity(intent);
        // The player's own growth is the transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra("key_video_key");
        rect = getIntent().getParcelableExtra("key_video_rect");
        player = (FlowFeedVideoPlayer) QQWMultiVideoManager.getMultiVideoManager(key).listener();
        if (player == null || rect == null) {
            finish();
            return;
        }
        container.post(this::takePlayer);
    }

    @Override
    protected View createContentView(FrameLayout container) {
        this.container = container;
        container.setBackgroundColor(Color.BLACK);
        return container;
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

    /**
     * The player keeps its size from the list and is placed where it stood there, then scaled up
     * to the screen's width and centred; so the list gets it back at the same size.
     */
    private void takePlayer() {
        if (closing) {
            return;
        }
        int[] location = new int[2];
        container.getLocationInWindow(location);
        int left = rect.left - location[0];
        int top = rect.top - location[1];
        ((ViewGroup) player.getParent()).removeView(player);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = left;
        params.topMargin = top;
        container.addView(player, params);

        float scale = (float) container.getWidth() / rect.width();
        player.setPivotX(0);
        player.setPivotY(0);
        player.animate().setDuration(ANIM_DURATION)
                .scaleX(scale).scaleY(scale)
                .translationX(-left)
                .translationY((container.getHeight() - rect.height() * scale) / 2f - top)
                .start();
    }

    @Override
    public void onBackPressed() {
        if (player == null) {
            super.onBackPressed();
            return;
        }
        if (closing) {
            return;
        }
        closing = true;
        if (player.getParent() != container) {
            // Back before the player came over: the list keeps it.
            returnPlayer();
            return;
        }
        player.animate().cancel();
        player.animate().setDuration(ANIM_DURATION)
                .scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .withEndAction(this::returnPlayer)
                .start();
    }

    private void returnPlayer() {
        container.setBackgroundColor(Color.TRANSPARENT);
        EventBus.getDefault().post(new VideoStateDetailFinishAnimEvent(key, this::finish));
        // A list that could not take the player back leaves it here; the page closes all the same.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void finishWithAnim() {
        overridePendingTransition(0, 0);
    }
}
