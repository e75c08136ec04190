/*
 * An image view that lets the user pinch, drag and double-tap to zoom, built from two matrices:
 * baseMatrix fits the drawable to the view width and centres it, and supportMatrix holds the
 * user's zoom and pan on top of it. The base matrix is rebuilt on a global layout pass after each
 * new drawable, which resets the user transform. Touch events flow from onTouch into
 * GestureHandler, which feeds tap, double-tap and pinch detectors and tracks drags itself; every
 * change to supportMatrix goes through applyMatrix, which first pulls the image back inside the
 * allowed bounds. Double taps step the zoom through ScaleAnimator, one frame at a time.
 */
package com.lorrofen.flow.commonui.image.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

public class ZoomFlowImageView extends FlowImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Cleared whenever a drawable is set, so the next global layout rebuilds baseMatrix for it.
     */
    private boolean initialized;

    /**
     * Bounds on the supportMatrix scale, where 1 means the fit-to-width size from baseMatrix.
     */
    private final float minScale;
    private final float maxScale;

    private final Matrix baseMatrix;
    private final Matrix displayMatrix;
    private final Matrix supportMatrix;
    private final RectF displayRect;
    /**
     * Scratch array reused by getScale to read matrix entries without allocating.
     */
    private final float[] matrixValues;

    private final GestureHandler gestureHandler;
    /**
     * When true, onTouch leaves events unconsumed and gesture state is not updated.
     */
    private boolean touchLocked;
    /**
     * Height of the drawable at the fit-to-width scale, used by checkBounds to keep shorter images
     * in the fitted band.
     */
    private float scaledHeight;

    private TapListener tapListener;

    /**
     * Zooms about a focal point by a constant factor per animation frame until the target scale is
     * passed, then corrects to land exactly on it.
     */
    private class ScaleAnimator implements Runnable {

        private final float stepScale;
        private final float targetScale;
        private final float focalX;
        private final float focalY;

        ScaleAnimator(float currentScale, float targetScale, float focalX, float focalY) {
            this.targetScale = targetScale;
            this.focalX = focalX;
            this.focalY = focalY;
            // Example: from scale 1 to target 2 the step 1.07 gives 1.967 after ten frames and
            // about 2.105 after eleven, then the final step multiplies by 2/2.105. Equal scales
            // take the 0.93 branch and are corrected back on the first frame.
            stepScale = currentScale < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            supportMatrix.postScale(stepScale, stepScale, focalX, focalY);
            applyMatrix();
            final float currentScale = getScale();
            // Keeps stepping while the scale is still short of the target in the step's direction;
            // checkBounds only translates, so getScale sees the pure product of steps.
            if (stepScale > 1f && currentScale < targetScale || stepScale < 1f && targetScale < currentScale) {
                postOnAnimationCompat(ZoomFlowImageView.this, this);
            } else {
                final float s = targetScale / currentScale;
                supportMatrix.postScale(s, s, focalX, focalY);
                applyMatrix();
            }
        }
    }

    /**
     * Turns touch events into tap callbacks, pinch zoom and drag panning; the two detectors and
     * the manual drag tracking all see the same event stream.
     */
    private class GestureHandler extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private final float touchSlop;

        private float lastX;
        private float lastY;
        /**
         * Pointer count of the previous event, set to 0 on up or cancel so the next down counts as
         * a change.
         */
        private float lastPointerCount;
        private boolean dragging;

        private VelocityTracker velocityTracker;

        GestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            final ViewConfiguration vc = ViewConfiguration.get(context);
            touchSlop = vc.getScaledTouchSlop();
        }

        /**
         * Applies the pinch factor only while it moves the scale toward the allowed range,
         * clamping it to land on the limit. Example: at 3.8 a factor of 1.1 would give 4.18, so it
         * becomes 4/3.8, about 1.053. The pivot is the view centre, not the pinch focus.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float scale = getScale();
            float scaleFactor = detector.getScaleFactor();
            if (getDrawable() != null && (scale < maxScale && scaleFactor > 1f || scale > minScale && scaleFactor < 1f)) {
                if (scale * scaleFactor < minScale) {
                    scaleFactor = minScale / scale;
                }
                if (scale * scaleFactor > maxScale) {
                    scaleFactor = maxScale / scale;
                }
                supportMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
                applyMatrix();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        /**
         * Always reports the event as consumed.
         */
        boolean handleTouch(MotionEvent event) {
            // An event the gesture detector reports as handled, such as the second down of a
            // double tap, skips pinch and drag handling.
            if (!gestureDetector.onTouchEvent(event)) {
                scaleDetector.onTouchEvent(event);
                final int pointerCount = event.getPointerCount();
                float x = 0;
                float y = 0;
                // The drag position is the average of all pointers, so two-finger movement pans by
                // their centroid.
                for (int i = 0; i < pointerCount; i++) {
                    x += event.getX(i);
                    y += event.getY(i);
                }
                x /= pointerCount;
                y /= pointerCount;
                // When a finger lands or lifts, the centroid jumps; resetting lastX and lastY
                // stops that jump being applied as a drag. Example: a second finger at (300,100)
                // beside one at (100,100) moves the centroid from (100,100) to (200,100), which
                // would otherwise pan by 100.
                if (pointerCount != lastPointerCount) {
                    dragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                    lastX = x;
                    lastY = y;
                }
                lastPointerCount = pointerCount;
                // Unmasked pointer down and up actions fall to default; the pointer-count check
                // above handles those changes.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);
                        lastX = x;
                        lastY = y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float dx = x - lastX;
                        final float dy = y - lastY;
                        if (!dragging) {
                            // A drag starts only once the centroid has moved at least touchSlop
                            // pixels, so small jitter on a tap doesn't pan.
                            dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                        }
                        if (dragging) {
                            // While dragging, the parent may not intercept; checkBounds lets it
                            // again once the image hits a horizontal edge.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            if (getDrawable() != null) {
                                supportMatrix.postTranslate(dx, dy);
                                applyMatrix();
                            }
                            lastX = x;
                            lastY = y;
                            if (velocityTracker != null) {
                                velocityTracker.addMovement(event);
                            }
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        lastPointerCount = 0;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }

        /**
         * Double taps cycle the zoom from below 2 to 2, from 2 up to 4 to 4, and from 4 or more
         * back to 1, always about the view centre rather than the tap point.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            try {
                final float scale = getScale();
                final float x = getWidth() / 2;
                final float y = getHeight() / 2;
                if (scale < 2) {
                    post(new ScaleAnimator(scale, 2, x, y));
                } else if (scale >= 2 && scale < 4) {
                    post(new ScaleAnimator(scale, 4, x, y));
                } else {
                    post(new ScaleAnimator(scale, 1, x, y));
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        /**
         * Called only once the double-tap timeout has passed without a second tap, so a double tap
         * never also fires onTap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onTap();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onLongPress();
            }
            super.onLongPress(e);
        }
    }

    public ZoomFlowImageView(Context context) {
        this(context, null);
    }

    public ZoomFlowImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Matrix scale type is required for setImageMatrix to take effect; the view is its own touch
     * listener.
     */
    public ZoomFlowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minScale = 1f;
        maxScale = 4f;
        baseMatrix = new Matrix();
        displayMatrix = new Matrix();
        supportMatrix = new Matrix();
        displayRect = new RectF();
        matrixValues = new float[9];
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        gestureHandler = new GestureHandler(context);
    }

    /**
     * A new drawable only marks the base matrix stale; it is rebuilt on the next global layout,
     * once the view has a size.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        initialized = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !touchLocked && gestureHandler.handleTouch(event);
    }

    /**
     * Scales the drawable to the view width and centres it on both axes, then clears the user
     * transform. Example: a 540x400 drawable in a 1080x1920 view gets scale 2, size 1080x800 and a
     * vertical offset of (1920-800)/2 = 560, so scaledHeight is 800. Nothing happens without a
     * drawable, so initialized stays false.
     */
    private void initBaseMatrix() {
        super.setScaleType(ScaleType.MATRIX);
        final Drawable d = getDrawable();
        if (d != null) {
            final float viewWidth = getWidth();
            final float viewHeight = getHeight();
            final int drawableWidth = d.getIntrinsicWidth();
            final int drawableHeight = d.getIntrinsicHeight();
            baseMatrix.reset();
            final float widthScale = viewWidth / drawableWidth;
            baseMatrix.postScale(widthScale, widthScale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * widthScale) / 2f, (viewHeight - drawableHeight * widthScale) / 2f);
            scaledHeight = drawableHeight * widthScale;
            resetMatrix();
            initialized = true;
        }
    }

    /**
     * Runs the runnable on the next animation frame, or after 16 ms before Jelly Bean.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void postOnAnimationCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }

    /**
     * Reads the user zoom from supportMatrix's x scale; pans never change it.
     */
    private float getScale() {
        supportMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * The listener is added on attach and removed on detach, so rebuilds only happen while the
     * view is in a window.
     */
    @Override
    public void onGlobalLayout() {
        if (!initialized) {
            initBaseMatrix();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Bounds are corrected in supportMatrix before the display matrix is rebuilt, so the view
     * never shows an out-of-bounds frame.
     */
    private void applyMatrix() {
        checkBounds();
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Computes one corrective translation from the current display rectangle; when both checks on
     * an axis apply, the second wins.
     */
    private void checkBounds() {
        float deltaX = 0;
        float deltaY = 0;
        final Matrix displayMatrix = getDisplayMatrix();
        final RectF displayRect = getDisplayRect(displayMatrix);
        if (displayRect != null) {
            final float viewWidth = getWidth();
            final float viewHeight = getHeight();
            // An image taller than the view may not leave a gap above its top or below its bottom.
            if (displayRect.height() > viewHeight) {
                if (displayRect.top > 0) {
                    deltaY = -displayRect.top;
                }
                if (displayRect.bottom <= viewHeight) {
                    deltaY = (viewHeight - displayRect.bottom);
                }
            } else {
                // An image no taller than the view must still cover the band where the fitted
                // image sat. With the numbers above, the band is 560 to 1360, so at scale 1.5
                // (height 1200) the top stays at or above 560 and the bottom at or below 1360.
                if (displayRect.top > (viewHeight - scaledHeight) / 2) {
                    deltaY = (viewHeight - scaledHeight) / 2 - displayRect.top;
                }
                if (displayRect.bottom < (scaledHeight + viewHeight) / 2) {
                    deltaY = (scaledHeight + viewHeight) / 2 - displayRect.bottom;
                }
            }
            // Width is never below the view width because scale is at least 1, so left is pinned
            // to 0 and right to the view width; hitting either edge lets the parent take over the
            // gesture.
            if (displayRect.left > 0) {
                deltaX = -displayRect.left;
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (displayRect.right < viewWidth) {
                deltaX = viewWidth - displayRect.right;
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            supportMatrix.postTranslate(deltaX, deltaY);
        }
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix into the shared displayRect field,
     * so the result is overwritten on the next call; returns null without a drawable.
     */
    private RectF getDisplayRect(Matrix displayMatrix) {
        final Drawable d = getDrawable();
        if (d != null) {
            this.displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            displayMatrix.mapRect(this.displayRect);
            return displayRect;
        }
        return null;
    }

    private void resetMatrix() {
        if (supportMatrix != null) {
            supportMatrix.reset();
            setImageMatrix(getDisplayMatrix());
        }
    }

    /**
     * Base transform first, then the user transform. The returned matrix is the reused
     * displayMatrix field, so a caller must not keep it across calls.
     */
    private Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supportMatrix);
        return displayMatrix;
    }

    /**
     * An overload taking a TapListener rather than a View.OnClickListener; it receives confirmed
     * single taps and long presses.
     */
    public void setOnClickListener(TapListener listener) {
        tapListener = listener;
    }

    /**
     * Callback for single taps and long presses on the image.
     */
    public interface TapListener {
        void onTap();

        void onLongPress();
    }
}
