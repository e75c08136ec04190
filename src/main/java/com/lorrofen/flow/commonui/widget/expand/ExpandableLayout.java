package com.lorrofen.flow.commonui.widget.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical layout that opens and closes by growing or shrinking its height between nothing and
 * its children's full height. It starts closed.
 */
public class ExpandableLayout extends LinearLayout {

    private static final long DURATION_MS = 300L;

    private float expansion;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void toggle() {
        setExpanded(!expanded, true);
    }

    public void playExpandAnimation() {
        expand(true);
    }

    /** Opens or closes at once. */
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, false);
    }

    /** Opens the layout; animate says whether it opens with the animation or at once. */
    public void setExpandedState(boolean animate) {
        expand(animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || expansion == target) {
            expansion = target;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(ExpandUpdateListener.create(this));
        animator.start();
    }

    void animationUpdate(ValueAnimator animation) {
        expansion = (float) animation.getAnimatedValue();
        requestLayout();
    }
}
