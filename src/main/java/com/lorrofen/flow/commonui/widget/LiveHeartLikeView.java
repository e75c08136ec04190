package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.commonui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The hearts of a live room: each showHeart sends one heart up from the bottom centre, swaying
 * sideways and fading out over RISE_MS.
 */
public class LiveHeartLikeView extends View {

    private static final long RISE_MS = 2000L;
    private static final long FRAME_MS = 16L;

    private final List<Heart> hearts = new ArrayList<>();
    private final Random random = new Random();
    private final Drawable heartDrawable;

    public LiveHeartLikeView(Context context) {
        this(context, null);
    }

    public LiveHeartLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartDrawable = getResources().getDrawable(R.drawable.icon_feed_like_select);
    }

    public void showHeart() {
        hearts.add(new Heart(System.currentTimeMillis(), random.nextFloat() * 2f - 1f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        int size = heartDrawable.getIntrinsicWidth() > 0 ? heartDrawable.getIntrinsicWidth() : getWidth() / 4;
        Iterator<Heart> iterator = hearts.iterator();
        while (iterator.hasNext()) {
            Heart heart = iterator.next();
            float t = (now - heart.start) / (float) RISE_MS;
            if (t >= 1f) {
                iterator.remove();
                continue;
            }
            float centerX = getWidth() / 2f + heart.sway * (getWidth() - size) / 2f * (float) Math.sin(t * Math.PI);
            float top = (getHeight() - size) * (1f - t);
            heartDrawable.setBounds((int) (centerX - size / 2f), (int) top, (int) (centerX + size / 2f), (int) top + size);
            heartDrawable.setAlpha((int) (255 * (1f - t)));
            heartDrawable.draw(canvas);
        }
        if (!hearts.isEmpty()) {
            postDelayed(HeartInvalidateTask.create(this), FRAME_MS);
        }
    }

    private static final class Heart {
        final long start;
        /** -1 to 1: how far, and to which side, the heart sways. */
        final float sway;

        Heart(long start, float sway) {
            this.start = start;
            this.sway = sway;
        }
    }
}
