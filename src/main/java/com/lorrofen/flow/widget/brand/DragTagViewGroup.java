/*
 * Draws a brand tag: a text label on the left or right side of a dot, with breathing, enter/exit
 * and outline-tracing highlight animations. leftSide and tagType decide which of the paired
 * left/right and normal/vip child views are shown and animated. Touches go to a
 * GestureDetectorCompat: onDown records the start position and onScroll moves the view, clamped
 * inside its parent. On ACTION_UP the view either snaps back when it overlaps a sibling or stores
 * its position as fractions of the parent size in the BrandTag model. The highlight path depends
 * on measured sizes, so it restarts after each layout pass and after each change of direction.
 */
package com.lorrofen.flow.widget.brand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.nearbyschool.widget.AnimationEndAdapter;
import com.lorrofen.flow.utils.FeedViewUtils;

public class DragTagViewGroup extends FrameLayout {
    /**
     * True selects the left-hand layout. setDirection maps 1 to true and any other value to false;
     * toggleDirection writes 1 or 2 back to the model.
     */
    boolean leftSide = true;
    /**
     * 0 selects the normal views and disables the path highlight. 1 selects the vip backgrounds
     * and vip breathing views. Other nonzero values show the vip views but keep the normal
     * breathing views and backgrounds.
     */
    int tagType;

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    TagView leftTag;
    TagView rightTag;

    View leftBreathView;
    View rightBreathView;

    private ValueAnimator breathAnimator;

    ImageView leftDot;
    ImageView rightDot;

    /**
     * Screen position of the parent's origin, captured in onDown so onScroll can turn raw pointer
     * coordinates into parent coordinates.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Position before the drag, restored when the drop overlaps a sibling.
     */
    private float originalX;
    private float originalY;
    /**
     * Touch point inside this view at touch-down, so the grabbed point stays under the finger
     * while dragging.
     */
    private float downX, downY;

    /**
     * Changes both touch routing and what a tap means: when true a tap toggles the side, otherwise
     * it is reported to tagClickListener.
     */
    private boolean canDrag;
    private boolean breathEnabled = true;
    /**
     * Only startPathAnimation reads animEnabled; breathEnabled is read only when the view is
     * attached.
     */
    private boolean animEnabled = true;

    private GestureDetectorCompat gestureDetector;

    private TagClickListener tagClickListener;
    private TagDragListener tagDragListener;

    private ItemFeedDataEntity.BrandTag tagModel;

    public DragTagViewGroup(Context context) {
        this(context, null);
    }

    public DragTagViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTagViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's children to this group, which initViews
        // relies on to find them.
        inflate(context, R.layout.layout_tag_view_group, this);
        // A default model lets the setters record values before setTagModel replaces it.
        tagModel = new ItemFeedDataEntity.BrandTag();
        initViews();

        gestureDetector = new GestureDetectorCompat(context, new GestureListener());


    }


    public void initViews() {
        leftLayout = this.findViewById(R.id.left_layout);
        leftTag = this.findViewById(R.id.tag_left);
        leftBreathView = this.findViewById(R.id.breathing_view_left);
        leftDot = this.findViewById(R.id.dot_left);

        rightLayout = this.findViewById(R.id.right_layout);
        rightTag = this.findViewById(R.id.tag_right);
        rightBreathView = this.findViewById(R.id.breathing_view_right);
        rightDot = this.findViewById(R.id.dot_right);
        rightVipView = this.findViewById(R.id.view_right_vip);
        leftVipView = this.findViewById(R.id.view_left_vip);
        rightNormalView = this.findViewById(R.id.view_right_normal);
        leftNormalView = this.findViewById(R.id.view_left_normal);
        imgBling = this.findViewById(R.id.img_bling);
        leftBreathVipView = this.findViewById(R.id.breathing_vip_view_left);
        rightBreathVipView = this.findViewById(R.id.breathing_vip_view_right);
        leftAnimText = this.findViewById(R.id.view_anim_text_left);
        rightAnimText = this.findViewById(R.id.view_anim_text_right);
        // Reused by the path update listener for the x,y from getPosTan, so no array is allocated
        // per frame.
        position = new float[2];
    }


    private Path path = null;
    PathMeasure pathMeasure = null;
    float position[];

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is built from measured heights and widths, so it is restarted after each
        // layout; each call cancels the previous highlight first.
        startPathAnimation();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Handled before the detector sees the event, so the drop test uses the position set by
        // the last onScroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (canDrag) {
                if (isOverlapping()) {
                    setX(originalX);
                    setY(originalY);
                } else {
                    tagModel.setPosX(getPercentX());
                    tagModel.setPosY(getPercentY());
                }
            }
            // Fires on every ACTION_UP, even when dragging is off.
            if (tagDragListener != null) {
                tagDragListener.onDragEnd(this);
            }
        }

        // The detector is used when dragging or a click listener needs gestures; otherwise the
        // event goes to the default FrameLayout handling.
        result = canDrag || tagClickListener != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);

        return result;
    }

    public ItemFeedDataEntity.BrandTag getTagModel() {
        return tagModel;
    }

    public void setTagModel(ItemFeedDataEntity.BrandTag tagModel) {
        this.tagModel = tagModel;
    }

    /**
     * Measures from the right edge when leftSide and from the left edge otherwise, 10dp inward.
     * Example: parent 1000px, x 200, width 300, 10dp = 30px; left gives (200+300-30)/1000 = 0.47,
     * right gives (200+30)/1000 = 0.23.
     */
    private float getPercentX() {
        float containerWidth = ((FrameLayout) getParent()).getWidth();

        return leftSide ? (getX() + getWidth() - ViewUtils.dpToPxFromApp(10.0F)) / containerWidth : (getX() + ViewUtils.dpToPxFromApp(10.0F)) / containerWidth;
    }

    private float getPercentY() {
        // The parent is cast to FrameLayout. Both sides use the top edge plus 10dp; a zero-size
        // parent makes the float division give Infinity or NaN.
        float containerHeight = ((FrameLayout) getParent()).getHeight();
        return (getY() + ViewUtils.dpToPxFromApp(10.0F)) / containerHeight;
    }

    /**
     * Any value other than 1 shows the right layout, but the raw value is stored in the model
     * unchanged.
     */
    public void setDirection(int leftOrRight) {
        leftSide = leftOrRight == 1;
        tagModel.setDirection(leftOrRight);
        applyDirection();
    }

    private ValueAnimator.AnimatorUpdateListener breathUpdateListener;

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setTagText(String text) {
        leftTag.setText(text);
        rightTag.setText(text);
        tagModel.setBrandName(text);
    }

    private View leftNormalView;
    private View rightNormalView;
    private View rightVipView;
    private View leftVipView;
    View imgBling;
    View leftBreathVipView;
    View rightBreathVipView;
    private View leftAnimText;
    private View rightAnimText;

    /**
     * Copies the type to both labels and the model, then swaps the normal and vip decoration
     * views.
     */
    public void setTagType(int type) {
        tagType = type;
        leftTag.setTagType(type);
        rightTag.setTagType(type);
        tagModel.setBrandStyle(type);
        // The negative 13dp margins are written into the existing LayoutParams and take effect on
        // the next layout pass; nonzero types keep whatever margins are already set.
        if (type == 0) {
            ((RelativeLayout.LayoutParams) rightTag.getLayoutParams()).leftMargin = FeedViewUtils.dpToPx(-13.0F);
            ((RelativeLayout.LayoutParams) leftTag.getLayoutParams()).rightMargin = FeedViewUtils.dpToPx(-13.0F);
            rightVipView.setVisibility(GONE);
            leftVipView.setVisibility(GONE);
            rightNormalView.setVisibility(VISIBLE);
            leftNormalView.setVisibility(VISIBLE);
        } else {
            rightVipView.setVisibility(VISIBLE);
            leftVipView.setVisibility(VISIBLE);
            rightNormalView.setVisibility(GONE);
            leftNormalView.setVisibility(GONE);
        }
    }

    /**
     * Only changes the visibility of the normal breathing views; it neither starts nor stops
     * breathAnimator.
     */
    public void setNeedBreathAnimation(boolean need) {
        breathEnabled = need;
        if (breathEnabled) {
            leftBreathView.setVisibility(VISIBLE);
            rightBreathView.setVisibility(VISIBLE);
        } else {
            leftBreathView.setVisibility(GONE);
            rightBreathView.setVisibility(GONE);
        }
    }

    /**
     * Clearing animEnabled blocks new path highlights but does not cancel one that is running. The
     * breathEnabled flag is only checked in onAttachedToWindow.
     */
    public void setAnimationEnabled(boolean enabled) {
        breathEnabled = enabled;
        animEnabled = enabled;
    }


    public void setOnTagGroupClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setOnTagDragListener(TagDragListener tagDragListener) {
        this.tagDragListener = tagDragListener;
    }

    public void toggleDirection() {
        leftSide = !leftSide;
        tagModel.setDirection(leftSide ? 1 : 2);
        applyDirection();
    }

    public void hideBreath() {
        leftBreathView.setVisibility(GONE);
        rightBreathView.setVisibility(GONE);
    }

    public void showBreath() {
        leftBreathView.setVisibility(VISIBLE);
        rightBreathView.setVisibility(VISIBLE);
    }

    private void applyDirection() {
        if (leftSide) {
            showLeftLayout();
        } else {
            showRightLayout();
        }
    }

    /**
     * The label background is replaced only for type 1. startPathAnimation returns early for type
     * 0 or when animations are off.
     */
    private void showLeftLayout() {

        rightLayout.setVisibility(GONE);
        leftLayout.setVisibility(VISIBLE);

        if (tagType == 1) {
            leftTag.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_left));
        }
        startPathAnimation();
    }

    private void showRightLayout() {

        leftLayout.setVisibility(GONE);
        rightLayout.setVisibility(VISIBLE);
        if (tagType == 1) {
            rightTag.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_right));
        }
        startPathAnimation();

    }

    /**
     * The animator repeats forever, so it must be cancelled; clearing the listener too makes the
     * next start build a fresh one.
     */
    private void cancelBreathAnimation() {
        if (breathAnimator != null) {
            breathAnimator.removeUpdateListener(breathUpdateListener);
            breathAnimator.cancel();
            breathAnimator = null;
            breathUpdateListener = null;
        }
    }

    /**
     * Cancelling a started animator also delivers onAnimationEnd, which hides imgBling.
     */
    private void cancelPathAnimation() {

        if (pathAnimator != null) {
            if (pathAnimator.isStarted())
                pathAnimator.cancel();

            pathAnimator = null;
        }
    }

    private void startBreathAnimation() {

        cancelBreathAnimation();

        // Scales 0.7 to 1.0 and back, 500ms each way, repeating indefinitely; the 200ms delay
        // applies only before the first cycle.
        breathAnimator = ValueAnimator.ofFloat(0.7f, 1.0f);
        breathAnimator.setRepeatMode(ValueAnimator.REVERSE);
        breathAnimator.setDuration(500);
        breathAnimator.setStartDelay(200);
        breathAnimator.setRepeatCount(-1);

        if (breathUpdateListener == null)
            breathUpdateListener = animator -> {
                float scale = (Float) animator.getAnimatedValue();
                if (leftSide) {
                    if (tagType == 1) {
                        leftBreathVipView.setScaleX(scale);
                        leftBreathVipView.setScaleY(scale);
                    } else {
                        leftBreathView.setScaleX(scale);
                        leftBreathView.setScaleY(scale);
                    }
                } else if (tagType == 1) {
                    rightBreathVipView.setScaleX(scale);
                    rightBreathVipView.setScaleY(scale);
                } else {
                    rightBreathView.setScaleX(scale);
                    rightBreathView.setScaleY(scale);
                }
            };

        breathAnimator.addUpdateListener(breathUpdateListener);
        breathAnimator.start();
    }

    public int dpToPx(float dp) {
        if (getContext() == null)
            return 0;
        float density = getContext().getResources()
                .getDisplayMetrics().density;
        // Rounds to the nearest pixel, for example 7dp at density 2.75 gives 19.25 + 0.5, which
        // truncates to 19. Returns 0 when there is no context.
        return (int) (dp * density + 0.5f);
    }

    public boolean isPathAnimating() {
        return pathAnimator != null && pathAnimator.isRunning();
    }

    private ValueAnimator pathAnimator;

    public void startPathAnimation() {
        // Returns before cancelling, so a highlight already running keeps going.
        if (tagType == 0 || !animEnabled)
            return;
        cancelPathAnimation();

        // outline of the tag traced by the bling highlight
        path = new Path();
        if (leftSide) {
            float leftHeight = leftTag.getHeight();
            float leftWidth = leftTag.getWidth();
            // Centres the label vertically: a group 60px high with a 40px label gives margin 10.
            int margin = (this.getHeight() - leftTag.getHeight()) / 2;

            // Traces the label outline in this group's coordinates: a curve up the left end, along
            // the top 8dp below the margin, a curve down the right end, and back along the bottom.
            path.moveTo(dpToPx(7), margin + leftHeight);
            path.quadTo(0, this.getHeight() / 2.0f + dpToPx(8), dpToPx(7), margin + dpToPx(8));
            path.lineTo(leftWidth - dpToPx(7), margin + dpToPx(8));
            path.quadTo(leftWidth, this.getHeight() / 2.0f + dpToPx(8), leftWidth - dpToPx(7), margin + leftHeight);
            path.lineTo(dpToPx(7), margin + leftHeight);
        } else {
            float rightHeight = rightTag.getHeight();
            float rightWidth = rightTag.getWidth();
            int margin = (this.getHeight() - rightTag.getHeight()) / 2;
            path.moveTo(dpToPx(27), margin + rightHeight);
            path.quadTo((this.getWidth() - rightWidth), this.getHeight() / 2.0f + dpToPx(8), dpToPx(27), margin + dpToPx(8));
            path.lineTo(dpToPx(20) + rightTag.getWidth() - dpToPx(3), margin + dpToPx(8));
            path.quadTo(dpToPx(20) + rightTag.getWidth() - dpToPx(3), dpToPx(20), dpToPx(20) + rightTag.getWidth() - dpToPx(7) - dpToPx(3), margin + rightHeight);
            path.lineTo(dpToPx(27), margin + rightHeight);
        }
        // forceClosed adds a closing segment; the final lineTo already returns to the start point,
        // so that segment has zero length.
        pathMeasure = new PathMeasure(path, true);

        // Runs the distance once from 0 to the full length in 1s at constant speed. Each frame
        // centres imgBling on the point at that distance by subtracting half its size.
        pathAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        pathAnimator.setDuration(1000);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setRepeatCount(0);
        pathAnimator.addUpdateListener(animator -> {
            float distance = (Float) animator.getAnimatedValue();
            pathMeasure.getPosTan(distance, position, null);
            imgBling.setX(position[0] - imgBling.getWidth() / 2.0f);
            imgBling.setY(position[1] - imgBling.getHeight() / 2.0f);
        });
        // The highlight is visible only while the animator runs; onAnimationEnd also fires on
        // cancel, so it is hidden then too.
        pathAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgBling.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgBling.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        pathAnimator.start();

        // Slides the text highlight across the label for 500ms alongside the bling. The end offset
        // subtracts the highlight's declared layout width; TranslateAnimation only moves its
        // drawing, not its layout.
        if (leftSide) {
            leftAnimText.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0, leftTag.getWidth() - leftAnimText.getLayoutParams().width, 0, 0);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(0);
            animation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    leftAnimText.setVisibility(View.INVISIBLE);
                }
            });
            leftAnimText.startAnimation(animation);
        } else {
            rightAnimText.setVisibility(View.VISIBLE);
            // The right-hand slide starts 30dp in and ends at the group width minus the highlight
            // width.
            TranslateAnimation animation = new TranslateAnimation(dpToPx(30), getWidth() - rightAnimText.getLayoutParams().width, 0, 0);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(0);
            animation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    rightAnimText.setVisibility(View.INVISIBLE);
                }
            });
            rightAnimText.startAnimation(animation);
        }
    }

    /**
     * The breathing view is set to scale 0 first so it does not show at full size before
     * dotAnimator grows it. The dot pops 0.8 to 1.7 to 1.0 over 500ms, and its end starts the
     * endless breathing. Meanwhile the breathing view grows 0.2 to 1.0 and settles at 0.7, the
     * breathing animator's lower bound.
     */
    public void playEnterAnimation() {
        if (leftSide) {
            leftBreathView.setScaleX(0);
            leftBreathView.setScaleY(0);
        } else {
            rightBreathView.setScaleX(0);
            rightBreathView.setScaleY(0);
        }
        setVisibility(VISIBLE);

        // Keeps at most one endless breathing animator alive.
        cancelBreathAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.8f, 1.7f, 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animator -> {
            float scale = (Float) animator.getAnimatedValue();
            if (leftSide) {
                leftDot.setScaleX(scale);
                leftDot.setScaleY(scale);
            } else {
                rightDot.setScaleX(scale);
                rightDot.setScaleY(scale);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startBreathAnimation();
            }
        });

        valueAnimator.start();

        ValueAnimator dotAnimator = ValueAnimator.ofFloat(0.2f, 1.0f, 0.7f);
        dotAnimator.setDuration(500);
        dotAnimator.addUpdateListener(animator -> {
            float scale = (Float) animator.getAnimatedValue();
            if (leftSide) {
                leftBreathView.setScaleX(scale);
                leftBreathView.setScaleY(scale);
            } else {
                rightBreathView.setScaleX(scale);
                rightBreathView.setScaleY(scale);
            }
        });
        dotAnimator.start();

        if (leftSide) {
            showLeftTag();
        } else {
            showRightTag();
        }

    }

    /**
     * Stops breathing, then clips the label away; the group becomes INVISIBLE when the clip
     * animation ends.
     */
    public void playExitAnimation() {
        cancelBreathAnimation();

        if (leftSide) {
            hideLeftTag();
        } else {
            hideRightTag();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the endless breathing animator keeps running after the view leaves the
        // window.
        cancelBreathAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Breathing restarts on each attach only when breathEnabled is set.
        if (breathEnabled)
            startBreathAnimation();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Always returns true, so this view receives the rest of the gesture even when dragging is
         * off.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (canDrag) {
                // Stops a scrolling parent from taking over the move events during a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = e.getX();
                downY = e.getY();
                originalX = getX();
                originalY = getY();
                // Raw minus local gives this view's screen left; subtracting getX leaves the
                // parent's screen left. Example: parent at screen x 100, view x 50, touch 20px in,
                // raw 170: offset 170 - 20 - 50 = 100.
                offsetX = e.getRawX() - e.getX() - getX();
                offsetY = e.getRawY() - e.getY() - getY();

                if (tagDragListener != null) {
                    tagDragListener.onDragStart();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Switching sides moves the anchor edge used by getPercentX, so the stored position is
            // recomputed even though the view did not move.
            if (canDrag) {
                toggleDirection();
                tagModel.setPosX(getPercentX());
                tagModel.setPosY(getPercentY());
            } else if (tagClickListener != null) {
                tagClickListener.onTagClick(DragTagViewGroup.this, tagModel);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (canDrag) {
                boolean dealingEvent = true;
                // Continuing the onDown example, a raw x of 250 gives 250 - 20 - 100 = 130 in
                // parent coordinates.
                float left = e2.getRawX() - downX - offsetX;
                float top = e2.getRawY() - downY - offsetY;
                // Clamps to [0, parent size - own size]. When the view is larger than the parent
                // the upper bound is negative, but the below-zero check runs first and sets 0.
                if (left < 0) {
                    left = 0;
                } else if (left > ((View) getParent()).getWidth() - getWidth()) {
                    left = (((View) getParent()).getWidth() - getWidth());
                }
                if (top < 0) {
                    top = 0;
                } else if (top > ((View) getParent()).getHeight() - getHeight()) {
                    top = (((View) getParent()).getHeight() - getHeight());
                }
                setX(left);
                setY(top);

                if (tagDragListener != null) {
                    tagDragListener.onDragMove(DragTagViewGroup.this, left, top);
                }

                return dealingEvent;
            } else {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses are reported whether or not dragging is enabled.
            if (tagClickListener != null) {
                tagClickListener.onTagLongPress(DragTagViewGroup.this);
            }
            super.onLongPress(e);
        }
    }

    /**
     * Compares global visible rectangles with every other child, but only when the parent is a
     * DragTagContainerView; any other parent gives false, so the drop is always kept.
     */
    private boolean isOverlapping() {
        Rect rect1 = new Rect();
        getGlobalVisibleRect(rect1);

        if (getParent() instanceof DragTagContainerView) {
            DragTagContainerView parent = (DragTagContainerView) getParent();
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child == this) {
                    continue;
                }
                Rect rect2 = new Rect();
                child.getGlobalVisibleRect(rect2);
                if (Rect.intersects(rect1, rect2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the full range (0, width), then after 100ms animates the end value from the width to 0
     * over 300ms.
     */
    public void showLeftTag() {
        leftTag.setClipRange(0, leftTag.getWidth());
        setVisibility(View.VISIBLE);
        ValueAnimator showAnimator = ValueAnimator.ofInt(leftTag.getWidth(), 0);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.setStartDelay(100);
        showAnimator.setDuration(300).addUpdateListener(animator ->
                leftTag.setClipRange(0, ((Integer) animator.getAnimatedValue()).intValue()));
        showAnimator.start();
    }

    /**
     * The right label moves the start of the range from 0 to the width while the end stays at the
     * width.
     */
    public void showRightTag() {
        rightTag.setClipRange(0, rightTag.getWidth());
        setVisibility(View.VISIBLE);
        ValueAnimator showAnimator = ValueAnimator.ofInt(0, rightTag.getWidth());
        showAnimator.setStartDelay(100);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.setDuration(300).addUpdateListener(animator ->
                rightTag.setClipRange(((Integer) animator.getAnimatedValue()).intValue(), rightTag.getWidth()));
        showAnimator.start();
    }

    /**
     * Grows the end of the left range from 0 to the width over 300ms, then hides the whole group.
     */
    public void hideLeftTag() {
        setVisibility(View.VISIBLE);
        ValueAnimator hideAnimator = ValueAnimator.ofInt(0, leftTag.getWidth());
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setDuration(300).addUpdateListener(animator ->
                leftTag.setClipRange(0, ((Integer) animator.getAnimatedValue()).intValue()));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
            }
        });
        hideAnimator.start();
    }

    /**
     * Moves the start of the right range from the label width to 0, with the group width as the
     * end, then hides the group.
     */
    public void hideRightTag() {
        setVisibility(View.VISIBLE);
        ValueAnimator hideAnimator = ValueAnimator.ofInt(rightTag.getWidth(), 0);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setDuration(300).addUpdateListener(animator ->
                rightTag.setClipRange(((Integer) animator.getAnimatedValue()).intValue(), getWidth()));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
            }
        });
        hideAnimator.start();
    }

    /**
     * onTagClick fires on a tap only when dragging is off; onTagLongPress fires in either mode.
     */
    public interface TagClickListener {
        void onTagLongPress(DragTagViewGroup dragTagViewGroup);

        void onTagClick(DragTagViewGroup dragTagViewGroup, ItemFeedDataEntity.BrandTag tagModel);
    }

    /**
     * onDragStart fires on touch-down when draggable, onDragMove with the clamped parent
     * coordinates, and onDragEnd on every ACTION_UP.
     */
    public interface TagDragListener {
        void onDragStart();

        void onDragEnd(DragTagViewGroup view);

        void onDragMove(DragTagViewGroup view, float x, float y);
    }
}
