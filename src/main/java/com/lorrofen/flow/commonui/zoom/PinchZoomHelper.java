/*
 * Moves a view into a full-screen dialog and scales it when two fingers pinch on it, then animates
 * it back into place when the gesture ends. handleTouchEvent must receive the touch stream. On the
 * first two-finger event it finds a view tagged by markZoomable under both fingers and moves that
 * view into a dialog above a dimming overlay. It leaves a snapshot placeholder in the view's
 * original slot. Later two-finger events scale the view around the first finger and move it with
 * the midpoint of the two fingers. Any other pointer count starts a short animation back to the
 * start state, after which the view returns to its original parent and index. Listeners hear when
 * a view is selected, zoomed in and zoomed out.
 */
package com.lorrofen.flow.commonui.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PinchZoomHelper {

    /**
     * Only a weak reference is held, so a destroyed activity makes handleTouchEvent return false
     * and skips dismissing the dialog.
     */
    WeakReference<Activity> activityRef;

    Dialog dialog;
    View overlay;
    View zoomedView;
    /**
     * Stands in for zoomedView in the original parent while the real view lives inside the dialog,
     * so the surrounding layout keeps its size and order.
     */
    View placeholder;

    //一个临时的view，使用完立即释放
    private View excludedView;

    private ViewGroup parentView;
    /**
     * originalIndex and originalLayoutParams are saved at selection time; restoreView needs both
     * to put the view back exactly where it was.
     */
    private int originalIndex; // zoomedView 原本的位置
    private int[] midpoint; // 两指之间的中点
    private int pivotX = 0;
    private int pivotY = 0;
    /**
     * Window position of the view when the zoom began; it is the base for finger-driven moves and
     * the target of the return animation.
     */
    private int[] zoomedViewLocation; // zoomedView 的位置
    private double initialDistance; // 第二指按下的距离
    private ViewGroup.LayoutParams originalLayoutParams;
    private FrameLayout.LayoutParams zoomLayoutParams;
    private boolean zoomEnabled; // 此处表示能否缩放

    /**
     * Set while the return animation runs, so that further non-pinch events do not start a second
     * one; restoreView clears it.
     */
    private boolean animating = false;
    private List<ZoomListener> listeners = new ArrayList<>();

    /**
     * Rebuilt on every new pinch by clearing it and walking the content tree again, so it only
     * reflects views present when the pinch started.
     */
    private Set<View> zoomableViews = new HashSet<>();

    public PinchZoomHelper(Activity activity, boolean enableZoom) {
        activityRef = new WeakReference<>(activity);
        zoomEnabled = enableZoom;
    }

    public void setExcludedView(View excludedView) {
        this.excludedView = excludedView;
    }

    public boolean handleTouchEvent(MotionEvent motionEvent, boolean excludedAll) {
        Activity activity = activityRef.get();
        // excludedAll lets the caller turn zooming off for one event without changing zoomEnabled.
        if (activity == null || !zoomEnabled || excludedAll) {
            return false;
        }
        switch (motionEvent.getPointerCount()) {
            case 2:
                if (zoomedView != null) {
                    MotionEvent.PointerCoords p0 = new MotionEvent.PointerCoords();
                    motionEvent.getPointerCoords(0, p0);
                    MotionEvent.PointerCoords p1 = new MotionEvent.PointerCoords();
                    motionEvent.getPointerCoords(1, p1);

                    // The distance is truncated to whole pixels, as is initialDistance, so both
                    // sides of the ratio use the same rounding.
                    int distance = (int) distance(p0.x, p1.x, p0.y, p1.y);

                    int currentMidpoint[] = new int[]{(int) ((p0.x + p1.x) / 2), (int) ((p0.y + p1.y) / 2)};// 两指之间的中点

                    // Growth relative to the starting spread: 200 px growing to 300 px gives 0.5
                    // and a scale of 1.5. Pinching below the starting spread clamps the scale to
                    // 0, so the view never shrinks below its natural size.
                    double scale = (distance - initialDistance) / initialDistance;
                    double clampedScale = scale < 0 ? 0 : scale;

                    zoomedView.setPivotX(pivotX);
                    zoomedView.setPivotY(pivotY);
                    zoomedView.setScaleX((float) (1 + clampedScale));
                    zoomedView.setScaleY((float) (1 + clampedScale));

                    // 随两指中点移动
                    setZoomPosition(currentMidpoint[0] - midpoint[0] + zoomedViewLocation[0],
                            currentMidpoint[1] - midpoint[1] + zoomedViewLocation[1]);

                    overlay.setAlpha((float) (scale));

                    return true;
                } else {
                    // Second-finger-down path: pick a target view, snapshot it, move it into the
                    // dialog, and record the starting spread, midpoint and pivot for later events.
                    zoomableViews.clear();
                    collectZoomableViews(activity.findViewById(android.R.id.content));
                    View v = findZoomableView(motionEvent);
                    if (v != null) {
                        zoomedView = v;
                        notifyZoomSelected(zoomedView);

                        zoomedViewLocation = new int[2];
                        v.getLocationInWindow(zoomedViewLocation);

                        // The dialog's root frame: the overlay is added first so that it is drawn
                        // behind the zoomed view, which is added later.
                        FrameLayout contentView = new FrameLayout(v.getContext());

                        overlay = new View(v.getContext());
                        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.main_bg_80));
                        overlay.setAlpha(0f);
                        contentView.addView(overlay, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        ));

                        parentView = (ViewGroup) zoomedView.getParent();
                        originalIndex = parentView.indexOfChild(zoomedView);
                        originalLayoutParams = zoomedView.getLayoutParams();
                        // The view keeps its measured size in the dialog; its margins place it at
                        // the same window coordinates it had before, so it does not jump on
                        // selection.
                        zoomLayoutParams = new FrameLayout.LayoutParams(v.getWidth(), v.getHeight());
                        zoomLayoutParams.leftMargin = zoomedViewLocation[0];
                        zoomLayoutParams.topMargin = zoomedViewLocation[1];

                        placeholder = new View(activity);
                        // The drawing cache is taken before the view is detached; the bitmap built
                        // from it shows the view's last frame in the placeholder, so the original
                        // spot does not look empty.
                        zoomedView.setDrawingCacheEnabled(true);
                        Bitmap bitmap = zoomedView.getDrawingCache();
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(bitmap));
                            placeholder.setBackground(drawable);
                        }

                        // The placeholder goes in at the original index before the view is
                        // removed, so siblings never shift. The view must leave its parent before
                        // the frame can adopt it.
                        parentView.addView(placeholder, originalIndex, originalLayoutParams);
                        parentView.removeView(zoomedView);
                        contentView.addView(zoomedView, zoomLayoutParams);

                        dialog = new Dialog(activity, R.style.ZoomViewDialogStyle);
                        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        dialog.show();
                        ClipboardUtils.setWindowColor(dialog.getWindow(), ResourceUtils.getColor(R.color.transparent));

                        // Runs after the pending layout, once the view draws inside the dialog; it
                        // then drops the snapshot and the cache. If the gesture has already ended
                        // and cleared dialog or zoomedView, nothing is done.
                        zoomedView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && zoomedView != null) {
                                    // 让系统自动绘制新父布局上的子View
                                    placeholder.setBackground(null);
                                    zoomedView.setDrawingCacheEnabled(false);
                                }
                            }
                        });

                        MotionEvent.PointerCoords p0 = new MotionEvent.PointerCoords();
                        motionEvent.getPointerCoords(0, p0);
                        MotionEvent.PointerCoords p1 = new MotionEvent.PointerCoords();
                        motionEvent.getPointerCoords(1, p1);

                        initialDistance = (int) distance(p0.x, p1.x, p0.y, p1.y);
                        midpoint = new int[]{(int) ((p0.x + p1.x) / 2), (int) ((p0.y + p1.y) / 2)};

                        // The pivot is the first finger's raw screen point relative to the view's
                        // window location, so scaling grows out from under that finger.
                        pivotX = (int) motionEvent.getRawX() - zoomedViewLocation[0];
                        pivotY = (int) motionEvent.getRawY() - zoomedViewLocation[1];

                        notifyZoomChange(zoomedView, true);

                        return true;
                    }
                }

                break;
            // Any pointer count other than two (one finger lifted, three fingers, and so on) ends
            // an active zoom with a 100 ms return animation.
            default:
                if (zoomedView != null && !animating) {
                    animating = true;

                    final float initialScaleY = zoomedView.getScaleY();
                    final float initialScaleX = zoomedView.getScaleX();

                    // Despite their names, these hold the current left and top margins, which
                    // serve as the animation's starting position.
                    final int initialWidth = zoomLayoutParams.leftMargin;
                    final int initialHeight = zoomLayoutParams.topMargin;
                    final float initialAlpha = overlay.getAlpha();

                    final int initialLeft = zoomedViewLocation[0];
                    final int initialTop = zoomedViewLocation[1];

                    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
                    animator.setDuration(100);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float fraction = animator.getAnimatedFraction();
                            if (zoomedView != null) {
                                applyZoomFrame(fraction,
                                        // 起始状态
                                        initialScaleY, initialScaleX, initialWidth, initialHeight,
                                        // 结束状态
                                        1, 1, initialLeft, initialTop);
                            }

                            if (overlay != null) {
                                // The overlay alpha fades linearly from its current value to 0
                                // over the animation.
                                overlay.setAlpha(initialAlpha + (fraction) * (0 - initialAlpha));
                            }
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            onZoomFinished();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            onZoomFinished();
                        }

                        // Used for both cancel and end: snap to the final frame, then put the view
                        // back. Removing the listeners afterwards detaches this animator from the
                        // helper.
                        void onZoomFinished() {
                            if (zoomedView != null) {
                                applyZoomFrame(1,
                                        // 起始状态
                                        initialScaleY, initialScaleX, initialWidth, initialHeight,
                                        // 结束状态
                                        1, 1, initialLeft, initialTop);
                            }

                            restoreView();

                            animator.removeAllListeners();
                            animator.removeAllUpdateListeners();
                        }
                    });
                    animator.start();
                    return true;
                }
        }
        return false;
    }

    /**
     * Linear interpolation between two states: fraction 0.5 with a scale going from 1.6 to 1 gives
     * 1.3, and a left margin going from 120 to 100 gives 110. Note that the initial scale
     * arguments come Y before X, while the final ones come X before Y.
     */
    final void applyZoomFrame(float fraction,
                        float initialScaleY, float initialScaleX,
                        int initialWidth, int initialHeight,
                        float finalScaleX, float finalScaleY,
                        int finalWidth, int finalHeight) {
        // 设置 scale
        float scaleX = initialScaleX + (finalScaleX - initialScaleX) * fraction;
        float scaleY = initialScaleY + (finalScaleY - initialScaleY) * fraction;
        zoomedView.setScaleX(scaleX);
        zoomedView.setScaleY(scaleY);

        float left = initialWidth + (finalWidth - initialWidth) * fraction;
        float top = initialHeight + (finalHeight - initialHeight) * fraction;
        setZoomPosition(left, top);
    }

    /**
     * Moves the view by rewriting the margins of the shared FrameLayout params and reapplying them
     * to request a new layout; it does nothing before a view has been selected.
     */
    private void setZoomPosition(float x, float y) {
        if (zoomedView != null && zoomLayoutParams != null) {
            zoomLayoutParams.leftMargin = (int) x;
            zoomLayoutParams.topMargin = (int) y;
            zoomedView.setLayoutParams(zoomLayoutParams);
        }
    }

    private void restoreView() {
        // Listeners are told about zoom out before the view moves, and they receive null if no
        // view is held.
        notifyZoomChange(zoomedView, false);

        if (zoomedView != null) {
            zoomedView.setVisibility(View.VISIBLE);

            ((ViewGroup) zoomedView.getParent()).removeView(zoomedView);
            // The placeholder is removed before the view is re-added at originalIndex, so the view
            // takes back exactly the slot the placeholder occupied.
            parentView.removeView(placeholder);

            parentView.addView(zoomedView, originalIndex, originalLayoutParams);
            // Dismissing also clears overlay, excludedView and zoomedView, which lets the next
            // two-finger event start a fresh selection.
            dismissDialog();
        } else {
            dismissDialog();
        }
        animating = false;
    }


    public void addListener(ZoomListener listener) {
        listeners.add(listener);
    }

    private void notifyZoomSelected(View view) {
        for (ZoomListener l : listeners) {
            l.onZoomSelected(view);
        }
    }

    private void notifyZoomChange(View view, boolean zoomIn) {
        for (ZoomListener l : listeners) {
            if (zoomIn) {
                l.onZoomIn(view);
            } else {
                l.onZoomOut(view);
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.getWindow() != null) {
            }

            // The dialog is dismissed later through ThreadUtils2.post, and only if the activity is
            // still alive and not finishing; the field is nulled in either case.
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
            });
        }
        overlay = null;
        excludedView = null;

        releaseZoomedView();
    }

    private void releaseZoomedView() {
        if (zoomedView != null) {
            zoomedView.invalidate();
            zoomedView = null;
        }
    }

    private double distance(double x0, double x1, double y0, double y1) {
        return Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
    }


    /**
     * Only the presence of a non-null tag under R.id.zoomable matters; the tag's value is never
     * read.
     */
    public static void markZoomable(View view) {
        view.setTag(R.id.zoomable, new Object());
    }


    /**
     * Depth-first walk below viewRoot, which is itself never tested. A tagged ViewGroup is added
     * and still searched, so nested tagged views are collected too.
     */
    private void collectZoomableViews(View viewRoot) {
        if (viewRoot instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewRoot;
            for (int i = 0, N = viewGroup.getChildCount(); i < N; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (child.getTag(R.id.zoomable) != null) {
                        zoomableViews.add(child);
                    }
                    collectZoomableViews(child);
                } else {
                    if (child.getTag(R.id.zoomable) != null) {
                        zoomableViews.add(child);
                    }
                }
            }
        }
    }

    private View findZoomableView(MotionEvent motionEvent) {
        MotionEvent.PointerCoords p0 = new MotionEvent.PointerCoords();
        motionEvent.getPointerCoords(0, p0);
        MotionEvent.PointerCoords p1 = new MotionEvent.PointerCoords();
        motionEvent.getPointerCoords(1, p1);

        for (View view : zoomableViews) {
            if (view != excludedView || view.getTag(R.id.unzoomable) != null) {
                continue;
            }
            // The view's bounds are built from its screen location and its current size, and both
            // fingers must lie inside them.
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
            if (rect.contains((int) p0.x, (int) p0.y)
                    && rect.contains((int) p1.x, (int) p1.y)) {
                if (view.getTag(R.id.zoomable) != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Callbacks fire in this order for one gesture: onZoomSelected and onZoomIn when a view is
     * picked up, and onZoomOut when it is put back.
     */
    public interface ZoomListener {
        void onZoomSelected(View view);

        void onZoomIn(View view);

        void onZoomOut(View view);
    }

}
