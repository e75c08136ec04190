/*
 * Ties feed video playback to fragment visibility and lifecycle, and hands a playing video over to
 * the detail screen and back. setScrollHelper and setFragment must be called first, since every
 * callback dereferences them. The transitioning flag is set when the detail activity launches and
 * cleared in finishDetailAnim. While it is set, the visibility, pause and resume callbacks return
 * early so the handed-over player is not paused or cleared, and dispatchScrollState acts only in
 * that window. When the detail screen finishes, onEventMainThread looks the player up by key and
 * moves it back into its feed row.
 */
package com.lorrofen.flow.video.helper;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.video.activity.FeedVideoDetailActivity;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.daltanex.videoplayer.QQWMultiVideoManager;

public class FragmentPlaybackManager {

    FeedVideoScrollHelper scrollHelper;
    private Fragment fragment;
    /**
     * Time in milliseconds of the last accepted tap, used by isRapidClick.
     */
    private long lastToggleTime;
    boolean transitioning = false;

    public void setScrollHelper(FeedVideoScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    public static FragmentPlaybackManager newInstance() {
        FragmentPlaybackManager instance = new FragmentPlaybackManager();
        return instance;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (transitioning)
            return;
        // Becoming visible unpauses the helper and schedules a visibility check. Becoming hidden
        // pauses every managed video and clears them.
        if (isVisibleToUser) {
            Log.d("Exo2PlayerManager", "setUserVisibleHint: resume");
            scrollHelper.setPaused(false);
            scrollHelper.scheduleVisibleCheck();
        } else {
            Log.d("Exo2PlayerManager", "setUserVisibleHint: pause");
            scrollHelper.setPaused(true);
            QQWMultiVideoManager.onPauseAll();
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    public void onPauseFragment() {
        if (transitioning)
            return;
        // Pages that are not user-visible are skipped, so an off-screen tab does not pause or
        // resume playback.
        if (!fragment.getUserVisibleHint())
            return;

        scrollHelper.setPaused(true);
        Log.d("Exo2PlayerManager", "onPause: ");
        QQWMultiVideoManager.onPauseAll();

        // Players are cleared only when the activity is finishing. Otherwise they stay paused so
        // that onResumeFragment can restart them.
        if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    public void onResumeFragment() {
        if (transitioning)
            return;
        if (!fragment.getUserVisibleHint())
            return;

        scrollHelper.setPaused(false);
        scrollHelper.checkVisibleVideos();
    }

    /**
     * Both overloads drop taps within 800 ms of the last accepted one.
     */
    public void transitionToDetail(FlowFeedVideoPlayer player, boolean isHome) {
        if (isRapidClick())
            return;
        openDetailAnimated(player, isHome);
    }

    public void transitionToDetail(FlowFeedVideoPlayer player) {
        if (isRapidClick())
            return;
        openDetailAnimated(player, false);
    }

    private void openDetailAnimated(final FlowFeedVideoPlayer player, boolean isHome) {
        if (!fragment.getUserVisibleHint() || player == null)
            return;
        // Only a player that is currently playing and has a non-negative list position is taken
        // into the detail screen.
        if (!player.isPlaying() || player.getPlayPosition() < 0)
            return;

        final FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing())
            return;

        final int width = player.getWidth();
        final int height = player.getHeight();
        final int[] screenLocation = new int[2];
        // The player's bounds in window coordinates and its key are passed to launch.
        player.getLocationInWindow(screenLocation);
        final Rect rect = new Rect();
        rect.set(screenLocation[0], screenLocation[1],
                screenLocation[0] + width, screenLocation[1] + height);

        // The scrolling flag is reset, then tested again in the posted runnable. If a scroll
        // begins in between, the detail screen is not opened and transitioning stays false.
        scrollHelper.setScrolling(false);
        scrollHelper.postIfAttached(new Runnable() {
            @Override
            public void run() {
                if (scrollHelper.isScrolling()) {
                    // 正在滚动，不进入详情页
                } else {
                    transitioning = true;
                    FeedVideoDetailActivity.launch(activity, player.getKey(), rect);
                    // The surface is kept while the detail screen uses the player, and
                    // finishDetailAnim sets it back to true.
                    player.setNeedReleaseSurface(false);
                }
            }
        });
    }

    /**
     * Every branch ends in finishDetailAnim, so transitioning is cleared and the event's onAnimEnd
     * fires even when the player or its row can no longer be found.
     */
    public void onEventMainThread(VideoStateDetailFinishAnimEvent event, RecyclerView.LayoutManager layoutManager) {
        if (!transitioning)
            return;
        FlowFeedVideoPlayer listener = (FlowFeedVideoPlayer) QQWMultiVideoManager.getMultiVideoManager(event.getKey()).listener();
        if (listener == null) {
            finishDetailAnim(event, null);
            return;
        }
        // The row is found by the player's play position. The result is null when that row has
        // been scrolled out of the layout.
        View view = layoutManager.findViewByPosition(listener.getPlayPosition());
        if (view == null) {
            finishDetailAnim(event, listener);
            return;
        }
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout_video_feed);
        if (frameLayout == null) {
            finishDetailAnim(event, listener);
            return;
        }

        reparentPlayer(listener, event, frameLayout);
    }

    private void reparentPlayer(FlowFeedVideoPlayer listener, VideoStateDetailFinishAnimEvent event, FrameLayout frameLayout) {
        // The player is detached from its current parent before being added to the row's frame. A
        // parent is required here.
        ViewGroup parent = (ViewGroup) listener.getParent();
        parent.removeView(listener);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(listener.getWidth(), listener.getHeight());
        layout.gravity = Gravity.CENTER;
        // Inserted at child index 1 and centred, keeping the player's current width and height.
        frameLayout.addView(listener, 1, layout);
        finishDetailAnim(event, listener);
    }

    public void dispatchScrollState(int newState) {
        if (!transitioning)
            return;
        // Exceptions from updateVideoAt are printed and swallowed.
        try {
            scrollHelper.updateVideoAt(newState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishDetailAnim(VideoStateDetailFinishAnimEvent event, FlowFeedVideoPlayer player) {
        transitioning = false;
        event.getListener().onAnimEnd();
        if (player != null) {
            player.setNeedReleaseSurface(true);
        }
    }

    /**
     * Example: with a last accepted tap at 1000, a tap at 1500 (500 ms later) is rejected and
     * leaves the time unchanged. A tap at 1900 (900 ms later) is accepted and stored. A tap in the
     * same millisecond (difference 0) is accepted.
     */
    private synchronized boolean isRapidClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastToggleTime > 0 && curTime - lastToggleTime < 800) {
            return true;
        }
        lastToggleTime = curTime;
        return false;
    }
}
