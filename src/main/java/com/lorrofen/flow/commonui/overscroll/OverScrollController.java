package com.lorrofen.flow.commonui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorrofen.flow.commonui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

/**
 * Lets a horizontal list be dragged past its first or last item and bounces it back when the
 * finger lifts. The list moves by its translation; a drag outwards moves it by the finger's
 * distance divided by dragRatioOut, a drag back by the distance divided by dragRatioIn, and the
 * bounce back decelerates by the size of bounceDeceleration.
 */
public class OverScrollController implements OverScrollState, View.OnTouchListener {

    private static final long BOUNCE_BACK_DURATION = 300L;

    private final RecyclerViewOverScrollDecorAdapter adapter;
    private final float dragRatioOut;
    private final float dragRatioIn;
    private final float bounceDeceleration;
    private OverScrollStateChangeListener stateChangeListener;
    private OverScrollListener overScrollListener;
    private int state = STATE_IDLE;
    private float lastX;
    private boolean hasLastX;
    private Animator bounceAnimator;

    public OverScrollController(RecyclerViewOverScrollDecorAdapter adapter, float dragRatioOut, float dragRatioIn, float bounceDeceleration) {
        this.adapter = adapter;
        this.dragRatioOut = dragRatioOut;
        this.dragRatioIn = dragRatioIn;
        this.bounceDeceleration = bounceDeceleration;
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.getView().setOnTouchListener(this);
    }

    public void setStateChangeListener(OverScrollStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                hasLastX = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(v, event.getRawX());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hasLastX = false;
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack(v);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean onMove(View v, float x) {
        float dx = hasLastX ? x - lastX : 0f;
        lastX = x;
        hasLastX = true;
        if (state != STATE_DRAG_START_SIDE && state != STATE_DRAG_END_SIDE) {
            if (dx > 0 && adapter.isInAbsoluteStart()) {
                startDrag(STATE_DRAG_START_SIDE);
            } else if (dx < 0 && adapter.isInAbsoluteEnd()) {
                startDrag(STATE_DRAG_END_SIDE);
            } else {
                return false;
            }
        }
        boolean outwards = (state == STATE_DRAG_START_SIDE) == (dx > 0);
        float offset = v.getTranslationX() + dx / (outwards ? dragRatioOut : dragRatioIn);
        if ((state == STATE_DRAG_START_SIDE && offset <= 0) || (state == STATE_DRAG_END_SIDE && offset >= 0)) {
            // Back in place: the list scrolls on by itself.
            v.setTranslationX(0f);
            notifyOverScroll(0f);
            setState(STATE_IDLE);
            return false;
        }
        v.setTranslationX(offset);
        notifyOverScroll(offset);
        return true;
    }

    private void startDrag(int dragState) {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
        setState(dragState);
    }

    private void bounceBack(View v) {
        setState(STATE_BOUNCE_BACK);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, v.getTranslationX(), 0f);
        animator.setDuration(BOUNCE_BACK_DURATION);
        animator.setInterpolator(new DecelerateInterpolator(Math.abs(bounceDeceleration)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                notifyOverScroll((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bounceAnimator = null;
                if (!cancelled) {
                    setState(STATE_IDLE);
                }
            }
        });
        bounceAnimator = animator;
        animator.start();
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        if (oldState != newState && stateChangeListener != null) {
            stateChangeListener.onOverScrollStateChange(this, oldState, newState);
        }
    }

    private void notifyOverScroll(float offset) {
        if (overScrollListener != null) {
            overScrollListener.onOverScroll(this, state, offset);
        }
    }
}
