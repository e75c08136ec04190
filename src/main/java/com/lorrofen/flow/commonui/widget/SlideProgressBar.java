package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.commonui.R;

/**
 * Upload progress bar (0 to 100). While it runs, a light band slides over the filled part;
 * setStop(true) halts the band, e.g. when the upload failed.
 */
public class SlideProgressBar extends View {

    private static final float MAX = 100f;
    private static final long SLIDE_PERIOD_MS = 1200L;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private boolean stop;

    public SlideProgressBar(Context context) {
        this(context, null);
    }

    public SlideProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#1A000000"));
        progressPaint.setColor(getResources().getColor(R.color.mid_blue));
        slidePaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, kept within 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        float filled = width * progress / MAX;
        canvas.drawRect(0, 0, filled, height, progressPaint);
        if (!stop && progress < MAX && filled > 0) {
            float band = Math.min(filled, height * 4f);
            float phase = (System.currentTimeMillis() % SLIDE_PERIOD_MS) / (float) SLIDE_PERIOD_MS;
            float left = -band + (filled + band) * phase;
            canvas.drawRect(Math.max(0, left), 0, Math.min(filled, left + band), height, slidePaint);
            postInvalidateOnAnimation();
        }
    }
}
