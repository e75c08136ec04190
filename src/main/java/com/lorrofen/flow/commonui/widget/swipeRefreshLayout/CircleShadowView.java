/*
 * Circular image view with a drop shadow whose shadow strategy is chosen in the constructor by API
 * level. On Lollipop and later it uses a plain oval background plus view elevation. Earlier levels
 * get a ShadowOvalShape background with a paint shadow layer, padding, and a measured size
 * enlarged in onMeasure. shadowRadius is shared by the constructor, onMeasure and the inner shape.
 * Animation start and end events are relayed to an optional listener.
 */
package com.lorrofen.flow.commonui.widget.swipeRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.animation.Animation;

class CircleShadowView extends AppCompatImageView {

    private Animation.AnimationListener animationListener;
    /**
     * Shadow blur radius in pixels (3.5dp). On pre-Lollipop devices it is also the padding on each
     * side and half the extra measured size.
     */
    int shadowRadius;

    CircleShadowView(Context context, int color) {
        super(context);
        // Sizes are dp values scaled by density and truncated to int. With density 2, the y offset
        // is 3 px, the x offset is 0 and shadowRadius is 7 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        final int shadowColor = 0x1E000000;
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0.0f * density);
        shadowRadius = (int) (3.5f * density);
        ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4.0f * density);
        } else {
            OvalShape oval = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // Paint shadow layers on shapes are not drawn by the hardware renderer on older API
            // levels, so the view switches to a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, shadowColor);
            // Padding keeps the image content inside the shadow ring, and onMeasure adds the
            // matching 2 * shadowRadius.
            int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Grows both dimensions by the shadow on each side so it is not clipped. For example,
            // 40x40 becomes 54x54 with shadowRadius 7.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius*2,
                    getMeasuredHeight() + shadowRadius*2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // The listener is optional, and getAnimation() passes whatever animation is currently
        // attached to the view.
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the existing oval paint instead of replacing the background, which keeps the
        // circle and its shadow. Any other kind of background is left untouched.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Oval that paints a radial gradient circle under the solid colored circle, for devices
     * without elevation.
     */
    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint paint;

        ShadowOvalShape(int shadowRadius) {
            paint = new Paint();
            // Writes the radius back to the outer view's field, so the gradient and draw() use the
            // same value.
            CircleShadowView.this.shadowRadius  = shadowRadius;
            // The shape's rect is still empty here, so the gradient starts centered at 0. onResize
            // rebuilds it with the real width.
            updateGradient((int) rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleShadowView.this.getWidth();
            final int viewHeight = CircleShadowView.this.getHeight();
            // Both circles are centered on the view using integer halves. With width 54, the
            // gradient circle has radius 27 and the color circle 27 - shadowRadius = 20, leaving a
            // ring the width of the shadow.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), this.paint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);

        }

        private void updateGradient(int width) {
            final int radius = width / 2;
            // The gradient runs from translucent black at the center to transparent at
            // shadowRadius. CLAMP repeats the transparent edge color beyond that radius.
            gradient = new RadialGradient(radius, radius, shadowRadius, new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
    }
}
