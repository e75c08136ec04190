/*
 * A NvsLiveWindow that feeds every touch event into a GestureDetector and reports touches and taps
 * to listeners, and that sizes itself to a video clip. loadClip sizes the window to the clip's
 * display size and clears the drag direction. loadSquareClip makes the window a screen-width
 * square and picks the drag direction from the clip's aspect ratio. onScroll reads that direction
 * to decide which axis it reacts to, throttled to one handled scroll per 16 ms. The clip's size
 * info is cached and reused while the same path is loaded again.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.tool.media.MediaSizeInfo;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.meicam.sdk.NvsLiveWindow;

public class FlowDragNvsLiveWindow extends NvsLiveWindow implements GestureDetector.OnGestureListener {

    /**
     * onTouchDown fires on every down the detector sees. onTouchUp fires on a single tap, or on an
     * up or cancel that the detector did not consume.
     */
    public interface LiveWindowTouchListener {

        void onTouchDown();

        void onTouchUp();
    }

    /**
     * Kept here because setOnClickListener is overridden, and it is called from onSingleTapUp.
     */
    private View.OnClickListener clickListener;
    private LiveWindowTouchListener touchListener;
    private String sourcePath;
    private MediaSizeInfo videoClip;
    /**
     * NONE after loadClip, so onScroll acts on neither axis until loadSquareClip sets a direction.
     */
    private DragDirection direction = DragDirection.NONE;
    private GestureDetector gestureDetector;
    /**
     * Time of the last scroll that passed the direction check; the 16 ms throttle in onScroll
     * measures from it.
     */
    private long lastScrollTime;

    private enum DragDirection {
        NONE, HORIZONTAL, VERTICAL
    }

    /**
     * The one- and two-argument constructors chain here, so the detector is always created.
     */
    public FlowDragNvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.gestureDetector = new GestureDetector(context, this);
    }

    public void setOnLiveWindowTouchListener(LiveWindowTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public FlowDragNvsLiveWindow(Context context) {
        this(context, null);
    }

    public FlowDragNvsLiveWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On an up after a tap, onSingleTapUp returns true and has already sent onTouchUp, so it
        // is not sent twice. An up that ends a scroll is not consumed, because onFling returns
        // false, so it is reported here.
        if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        }
        // Consumes every event so that the window keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (touchListener != null) {
            touchListener.onTouchDown();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        if (touchListener != null) {
            touchListener.onTouchUp();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


        // Drops scrolls within 16 ms of the last handled one; for example, with the last at 1000
        // ms, a scroll at 1010 is ignored and one at 1016 goes on.
        if (System.currentTimeMillis() - lastScrollTime < 16) {
            return true;
        }

        // Per GestureDetector, distanceX is the previous x minus the current x. A finger moving
        // from x=100 to x=130 gives -30, which takes the rightward branch.
        if (direction == DragDirection.HORIZONTAL && Math.abs(distanceX) > Math.abs(distanceY)) {
            if (distanceX < 0) {
                Log.e("pan", "往右边滑动:" + (Math.abs(distanceX)));
                lastScrollTime = System.currentTimeMillis();
            } else {
                Log.e("pan", "往左边滑动:" + (Math.abs(distanceX)));
                lastScrollTime = System.currentTimeMillis();
            }
        }

        // Same rule for y: a negative distanceY means the finger moved down.
        if (direction == DragDirection.VERTICAL && Math.abs(distanceY) > Math.abs(distanceX)) {
            if (distanceY < 0) {
                //向下滑动
                lastScrollTime = System.currentTimeMillis();
            } else {
                //向上滑动
                lastScrollTime = System.currentTimeMillis();
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * False when no path is stored yet or the stored one is empty, so the first load always builds
     * new size info.
     */
    private boolean isSamePath(String path) {
        return !TextUtils.isEmpty(sourcePath) && sourcePath.equals(path);
    }

    /**
     * Sizes the window to the clip's display size, while writing the clip's width and height into
     * the feed data with the original-size flag set.
     */
    public void loadClip(String path, SendFeedInfoData sendFeedInfoData) {

        if (!isSamePath(path) || videoClip == null) {
            videoClip = new MediaSizeInfo(path);
        }

        sourcePath = path;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Params are null before the view has any, so new ones are built. Otherwise the existing
        // ones are edited in place, and setLayoutParams below applies either case.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(videoClip.getDisplayWidth(), videoClip.getDisplayHeight());
        } else {
            lp.width = videoClip.getDisplayWidth();
            lp.height = videoClip.getDisplayHeight();
        }
        sendFeedInfoData.getVideoClipInfoData().setWidth(videoClip.getWidth());
        sendFeedInfoData.getVideoClipInfoData().setHeight(videoClip.getHeight());
        sendFeedInfoData.getVideoClipInfoData().setMIsOriginSize(true);
        setLayoutParams(lp);
        direction = DragDirection.NONE;
    }

    /**
     * Sizes the window to a square one screen-width wide, and records that square size in the feed
     * data with the original-size flag cleared.
     */
    public void loadSquareClip(String path, SendFeedInfoData sendFeedInfoData) {

        if (!isSamePath(path) || videoClip == null) {
            videoClip = new MediaSizeInfo(path);
        }

        sourcePath = path;
        int windowSize = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(windowSize, windowSize);
        } else {
            lp.width = windowSize;
            lp.height = windowSize;
        }
        sendFeedInfoData.getVideoClipInfoData().setWidth(windowSize);
        sendFeedInfoData.getVideoClipInfoData().setHeight(windowSize);
        sendFeedInfoData.getVideoClipInfoData().setMIsOriginSize(false);
        setLayoutParams(lp);

        // Chooses the drag axis from the clip's longer side. For a 1920 by 1080 display size this
        // gives HORIZONTAL, and a square clip gives NONE.
        if (videoClip.getDisplayWidth() > videoClip.getDisplayHeight()) {
            direction = DragDirection.HORIZONTAL;
        } else if (videoClip.getDisplayHeight() > videoClip.getDisplayWidth()) {
            direction = DragDirection.VERTICAL;
        } else {
            direction = DragDirection.NONE;
        }
    }

}
