package com.lorrofen.flow.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.lorrofen.flow.common.ViewUtils;

/**
 * The full-screen picture of the photo preview. It grows out of the place the picture had on the
 * previous screen (transformIn) and shrinks back into it (transformOut), draws the page's backdrop
 * behind the picture, and zooms with pinch and double tap.
 */
public class SmoothImageView extends AppCompatImageView {

    public enum Status {
        STATE_IN, STATE_OUT
    }

    public interface SmoothImageViewListener {
        void onStatusChanged(Status status);
    }

    public interface OnTouchUpListener {
        void onTouchUp();
    }

    private static final long TRANSFORM_DURATION = 300;
    private static final float MAX_SCALE = 3.0f;

    private int bgColor;
    private int bgAlpha = 255;
    private int statusBarHeight;
    private float minimumScale = 1.0f;
    private boolean transformEnabled = true;
    // 0: the picture stood cropped to its place (thumbnails); otherwise it stood whole in it.
    private int imageShapeStyle;

    // Zoom and pan of the user on top of the fitted picture.
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    // 1 when the picture fills the page, 0 when it sits in its place on the previous screen.
    private float transformFraction = 1.0f;
    private Rect transformBounds;

    private GestureDetector.OnDoubleTapListener onDoubleTapListener;
    private OnTouchUpListener onTouchUpListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarHeight = ViewUtils.getStatusBarHeight(context);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1.0f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onDoubleTapListener != null && onDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleTapListener != null && onDoubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return onDoubleTapListener != null && onDoubleTapListener.onDoubleTapEvent(e);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minimumScale, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /**
     * The backdrop's alpha (0-255) once the picture fills the page; it fades in and out with the
     * transform.
     */
    @Override
    public void setAlpha(int alpha) {
        this.bgAlpha = alpha;
        invalidate();
    }

    /**
     * The start bounds are screen coordinates; this is how far below the screen's top the view
     * starts.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
    }

    public void setImageShapeStyle(int imageShapeStyle) {
        this.imageShapeStyle = imageShapeStyle;
    }

    public void setOnTouchUpListener(OnTouchUpListener onTouchUpListener) {
        this.onTouchUpListener = onTouchUpListener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, boolean animate) {
        final float focusX = getWidth() / 2f;
        final float focusY = getHeight() / 2f;
        if (!animate) {
            userMatrix.setScale(scale, scale, focusX, focusY);
            invalidate();
            return;
        }
        final Matrix from = new Matrix(userMatrix);
        final float fromScale = getScale();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float current = fromScale + (scale - fromScale) * fraction;
            userMatrix.set(from);
            userMatrix.postScale(current / fromScale, current / fromScale, focusX, focusY);
            if (fraction == 1f) {
                userMatrix.setScale(scale, scale, focusX, focusY);
            }
            invalidate();
        });
        animator.start();
    }

    /**
     * Grows the picture from startBounds to the full page, then reports STATE_IN.
     */
    public void transformIn(Rect startBounds, SmoothImageViewListener listener) {
        transform(startBounds, 0f, 1f, Status.STATE_IN, listener);
    }

    /**
     * Shrinks the picture from the full page back into startBounds, then reports STATE_OUT.
     */
    public void transformOut(Rect startBounds, SmoothImageViewListener listener) {
        userMatrix.reset();
        transform(startBounds, 1f, 0f, Status.STATE_OUT, listener);
    }

    private void transform(Rect startBounds, float from, float to, final Status status, final SmoothImageViewListener listener) {
        if (!transformEnabled || startBounds == null || startBounds.isEmpty() || getDrawable() == null) {
            transformFraction = 1f;
            invalidate();
            if (listener != null) {
                listener.onStatusChanged(status);
            }
            return;
        }
        transformBounds = new Rect(startBounds);
        transformBounds.offset(0, -statusBarHeight);
        transformFraction = from;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(animation -> {
            transformFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onStatusChanged(status);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (transformFraction < 1f) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onTouchUpListener != null) {
            onTouchUpListener.onTouchUp();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int alpha = (int) (bgAlpha * transformFraction);
        canvas.drawColor((alpha << 24) | (bgColor & 0x00FFFFFF));
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || width == 0 || height == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Where the whole picture stands when it fills the page.
        float fitScale = Math.min(width / dw, height / dh);
        RectF fitRect = new RectF((width - dw * fitScale) / 2, (height - dh * fitScale) / 2,
                (width + dw * fitScale) / 2, (height + dh * fitScale) / 2);
        canvas.save();
        if (transformFraction < 1f && transformBounds != null) {
            RectF start = new RectF(transformBounds);
            float startScale = imageShapeStyle == 0
                    ? Math.max(start.width() / dw, start.height() / dh)
                    : Math.min(start.width() / dw, start.height() / dh);
            float t = transformFraction;
            float scale = startScale + (fitScale - startScale) * t;
            float centerX = start.centerX() + (fitRect.centerX() - start.centerX()) * t;
            float centerY = start.centerY() + (fitRect.centerY() - start.centerY()) * t;
            canvas.clipRect(start.left + (fitRect.left - start.left) * t, start.top + (fitRect.top - start.top) * t,
                    start.right + (fitRect.right - start.right) * t, start.bottom + (fitRect.bottom - start.bottom) * t);
            drawMatrix.setScale(scale, scale);
            drawMatrix.postTranslate(centerX - dw * scale / 2, centerY - dh * scale / 2);
        } else {
            drawMatrix.setScale(fitScale, fitScale);
            drawMatrix.postTranslate(fitRect.left, fitRect.top);
            drawMatrix.postConcat(userMatrix);
        }
        canvas.concat(drawMatrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
