/*
 * Turns a press on a record button, located by a rectangle from the CaptureCallback, into a timed
 * state machine that ends either as a short tap or as a recording. onInterceptTouchEvent claims
 * touches inside that rectangle. onTouchEvent moves the state from BUTTON_NORMAL to
 * BUTTON_FIRST_CLICK, pressTask moves it to BUTTON_PROGRESS, and run() moves it to
 * BUTTON_RECORDING, with each step posted on the view after a delay. While recording, vertical
 * finger movement is passed on as a percentage and updateProgress fills the ring through the
 * CaptureStateListener. endRecord and resetProgress close the cycle.
 */
package com.lorrofen.flow.commonui.widget.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

public class CaptureTouchLayout extends LinearLayout {
    /**
     * Recording limits in microseconds, 1,000,000 and 15,000,000; the durations given to
     * updateProgress are compared against them.
     */
    public static final long MIN_RECORD_MICROS = TimeUnit.SECONDS.toMicros(1);
    public static final long MAX_RECORD_MICROS = TimeUnit.SECONDS.toMicros(15);

    CaptureCallback captureListener;

    public CaptureStateListener progressListener;
    /**
     * Set by every onInterceptTouchEvent call; onTouchEvent handles an event itself only when the
     * last intercept check hit the button.
     */
    private boolean interceptingTouch = false;
    /**
     * Starts false, so nothing is handled here until setShouldTouch(true) is called.
     */
    private boolean touchEnabled = false;

    private Rect buttonRect;//录制按钮的RECT

    private PressTimeoutTask pressTask = new PressTimeoutTask();
    /**
     * Cached together with buttonRect in setButtonRect; ACTION_MOVE divides by it, so the zoom
     * value is measured against the button's top edge.
     */
    private int buttonTop;// 录制按钮的Top值，用于滑动变焦

    /**
     * Last length passed to updateProgress, in microseconds; endRecord reads it and
     * onRecordFinished sets it back to 0.
     */
    public long duration;
    /**
     * 1. 初始状态
     * 2. 第一次点击进入
     * 3. 控制进度环
     * 4. 录制视频
     */
    public int state = BUTTON_NORMAL;
    private static final int BUTTON_NORMAL = 1;
    private static final int BUTTON_FIRST_CLICK = 2;
    private static final int BUTTON_PROGRESS = 3;
    private static final int BUTTON_RECORDING = 4;
    /**
     * Scale passed to setZoomRatio when a press reaches BUTTON_PROGRESS; resetProgress restores 1.
     */
    private float progressScale = 1.17F;

    public CaptureTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CaptureTouchLayout(@NonNull Context context) {
        this(context, null);
    }

    public CaptureTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCaptureListener(CaptureCallback captureListener) {
        this.captureListener = captureListener;
    }

    public void setProgressListener(CaptureStateListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setShouldTouch(boolean shouldTouch) {
        this.touchEnabled = shouldTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Rect buttonRect = this.buttonRect;
        boolean intercept = false;
        if (captureListener == null) {
            intercept = false;
        } else {
            // The rectangle is requested once and cached, so later calls reuse it even if the
            // callback would now return a different one.
            if (buttonRect == null) {
                buttonRect = captureListener.getTouchRect();// 获取录制按键的RECT
                setButtonRect(buttonRect);// 如果没有设置过，那么就缓存到本地
            }
            int left, top, right, bottom;
            left = buttonRect.left;
            top = buttonRect.top;
            bottom = buttonRect.bottom;
            right = buttonRect.right;
            // The bounds are exclusive, so a touch exactly on an edge is not claimed and goes to
            // LinearLayout's handling.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                intercept = true;
            }
        }
        if (intercept) {
            interceptingTouch = true;
            return true;
        } else {
            // 事件不在录制按键内，交给父类处理
            interceptingTouch = false;
            return super.onInterceptTouchEvent(ev);
        }
    }

    private void setButtonRect(Rect buttonRect) {
        this.buttonRect = buttonRect;
        this.buttonTop = buttonRect.top;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the intercept check did not claim, and any event before the rectangle is known,
        // fall back to LinearLayout.
        if (buttonRect == null || !interceptingTouch) {
            return super.onTouchEvent(event);
        }
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event with more than one pointer leaves the state unchanged.
                if (event.getPointerCount() > 1)
                    break;
                // Only a fresh press starts the sequence; pressTask moves BUTTON_FIRST_CLICK to
                // BUTTON_PROGRESS 100 ms later.
                if (state == BUTTON_NORMAL) {
                    state = BUTTON_FIRST_CLICK;
                    // 按下事件100ms后开始走进度动画
                    long pressTimeoutMillis = 100;
                    postDelayed(pressTask, pressTimeoutMillis);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // Example: with buttonTop 800, a finger at y 400 gives 0.5, sent as 50, and y 0
                // gives 100; from y 792 downward the value is below 0.01 and is ignored.
                final float zoomProgress = 1 - moveY / buttonTop;
                if (zoomProgress < 0.01F)
                    break;
                if (captureListener != null && state == BUTTON_RECORDING) {
                    captureListener.setDisplayMode((int) (zoomProgress * 100));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending task means a release within the first 100 ms never reaches
                // BUTTON_PROGRESS.
                removeCallbacks(pressTask);//  清除按下的Task
                switch (state) {
                    // Released before the progress stage, so the press is reported through
                    // pause().
                    case BUTTON_FIRST_CLICK:
                        captureListener.pause();//  拍照的事件
                        break;
                    case BUTTON_RECORDING:
                        endRecord();// 结束录制
                        // Returns early because endRecord already resets the state and the
                        // ring.
                        return true;
                    // A release in BUTTON_PROGRESS lands here; resetProgress returns the state to
                    // BUTTON_NORMAL, so run() will not start recording.
                    default:
                        break;
                }
                resetProgress();// 重置进度圆环
                break;
            default:
                break;
        }
        return true;
    }

    public final void endRecord() {
        // 如果录制时间过短
        new StringBuilder("recordEnd: 录音记录的时间").append(duration);
        // Example: a duration of 400,000 µs calls resume() at once, then after 600 ms calls
        // onRecordFinished with exactly MIN_RECORD_MICROS.
        if (duration < MIN_RECORD_MICROS) {
            captureListener.resume();
            final long leftTime = TimeUnit.MICROSECONDS.toMillis(MIN_RECORD_MICROS - duration);
            postDelayed(() -> onRecordFinished(MIN_RECORD_MICROS), leftTime);
        } else {
            onRecordFinished(duration);
        }
        // Putting the state back to BUTTON_NORMAL also stops updateProgress from calling endRecord
        // a second time.
        resetProgress();
    }

    /**
     * 录制已经结束
     */
    final void onRecordFinished(long duration) {
        // Through endRecord the value reported here is never below MIN_RECORD_MICROS; the stored
        // length is then cleared.
        captureListener.seekTo(duration);
        this.duration = 0;
    }

    /**
     * Runs 100 ms after the ring was enlarged: if the finger is still on the button, recording
     * starts.
     */
    final void run() {
        // Advances only from BUTTON_PROGRESS, so a press that was released or reset in the
        // meantime does not call stop().
        if (state == BUTTON_PROGRESS) {
            state = BUTTON_RECORDING;
            captureListener.stop();
        }
    }

    /**
     * 录制进度: fills the ring by the recorded share of MAX_RECORD_MICROS and ends the recording
     * once that length is reached.
     */
    public void updateProgress(long duration) {
        this.duration = duration;
        // The share of the maximum as a percentage: 7,500,000 µs gives 50.
        progressListener.setProgress((int) (duration * 100 / MAX_RECORD_MICROS));
        if (state == BUTTON_RECORDING && duration >= MAX_RECORD_MICROS) {
            endRecord();
        }
    }

    final class PressTimeoutTask implements Runnable {

        @Override
        public final void run() {
            // If the state has already gone back to BUTTON_NORMAL, this calls pause() and does not
            // enlarge the ring.
            if (state == BUTTON_NORMAL) {
                captureListener.pause();
                return;
            }
            state = BUTTON_PROGRESS;
            progressListener.setZoomRatio(progressScale);
            // The second 100 ms step runs as a separate runnable built from this layout.
            postDelayed(CaptureTouchRunnable.create(CaptureTouchLayout.this), 100);
        }
    }

    public final void resetProgress() {
        state = BUTTON_NORMAL;
        progressListener.setProgress(1000);
        progressListener.setZoomRatio(1F);
    }
}
