package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrofen.flow.R;

/**
 * Holds the two like hearts, a large and a small one, centred over the content; LikeAnimator
 * scales and fades them on a double tap. Both start hidden (scale 0).
 */
public class LikeAnimationLayout extends FrameLayout {

    private final ImageView imageLikeLarge;
    private final ImageView imageLikeSmall;

    public LikeAnimationLayout(Context context) {
        this(context, null);
    }

    public LikeAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLikeLarge = createHeart(context, 120);
        imageLikeSmall = createHeart(context, 60);
    }

    private ImageView createHeart(Context context, int sizeDp) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics());
        ImageView heart = new ImageView(context);
        heart.setImageResource(R.drawable.ic_details_like_l);
        heart.setScaleType(ImageView.ScaleType.FIT_CENTER);
        heart.setScaleX(0f);
        heart.setScaleY(0f);
        addView(heart, new LayoutParams(size, size, Gravity.CENTER));
        return heart;
    }

    public ImageView getImageLikeLarge() {
        return imageLikeLarge;
    }

    public ImageView getImageLikeSmall() {
        return imageLikeSmall;
    }
}
