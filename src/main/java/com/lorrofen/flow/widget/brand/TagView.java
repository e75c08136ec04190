/*
 * Draws a short text tag either as an outlined tag, a stroked line with a diagonal step beside the
 * text, or, for tag type 1, as black text on a drawable background that depends on the side.
 * showLeft picks the mirrored layout and comes from the first styleable attribute or from
 * setShowLeft. For tag type 0 each draw first paints a darker copy 1dp lower as a shadow, then the
 * white line and text. onMeasure sizes the view from the measured text, and every draw ends with
 * maskPaint over the range last given to setClipRange.
 */
package com.lorrofen.flow.widget.brand;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;

public class TagView extends AppCompatTextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints are built before tagType can be set, so tagType is still 0 here and the text
        // starts at 14dp bold; setTagType later sets the size and typeface for its type.
        initPaints();
        // Index 0 is the first attribute of the TagView styleable; showLeft stays true when it is
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        showLeft = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    private void initPaints() {
        // The hardware layer gives the view its own buffer, so maskPaint's SRC_IN mode in
        // drawClipRect combines with this view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp2px(tagType == 1 ? 16f : 14f));
        textPaint.setTypeface(tagType == 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp2px(2f));
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(ResourceUtils.getColor(R.color.transparent));
        // SRC_IN keeps the mask colour only where the view has already drawn, scaled by that
        // pixel's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        setMinWidth(dp2px(65));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only type 0 gets the shadow pass; type 1 and any other type draw no shadow, and only
        // non-1 types get the stroked border.
        if (showLeft) {
            canvas.save();
            // Only the shadow pass is shifted down 1dp; save and restore keep the shift from
            // reaching the white pass and drawClipRect.
            canvas.translate(0, ViewUtils.dpToPxFromApp(1));
            textPaint.setColor(ResourceUtils.getColor(R.color.black_10));
            strokePaint.setColor(ResourceUtils.getColor(R.color.black_10));
            if (tagType == 0) {
                drawLeftBorder(canvas);
                drawLeftText(canvas);
            }
            canvas.restore();
            textPaint.setColor(Color.WHITE);
            strokePaint.setColor(Color.WHITE);
            if (tagType != 1) {
                drawLeftBorder(canvas);
            } else {
                textPaint.setColor(Color.BLACK);
                updateBackground();
            }
            drawLeftText(canvas);
        } else {
            canvas.save();
            canvas.translate(0, ViewUtils.dpToPxFromApp(1));
            textPaint.setColor(ResourceUtils.getColor(R.color.black_10));
            strokePaint.setColor(ResourceUtils.getColor(R.color.black_10));
            if (tagType == 0) {
                drawRightBorder(canvas);
                drawRightText(canvas);
            }
            canvas.restore();
            textPaint.setColor(Color.WHITE);
            strokePaint.setColor(Color.WHITE);
            if (tagType != 1) {
                drawRightBorder(canvas);
            } else {
                textPaint.setColor(Color.BLACK);
                updateBackground();
            }
            drawRightText(canvas);
        }
        // Drawn last so the mask covers border and text alike; with clipLeft and clipRight both at
        // their default 0 the rect is empty and nothing is masked.
        drawClipRect(canvas);
    }

    /**
     * @param tagType 1 draws the text on a drawable background, other values draw an outlined tag
     */
    public void setTagType(int tagType) {
        this.tagType = tagType;
        // The null check skips resizing while the paints don't exist; requestLayout is needed
        // because onMeasure derives width and height from tagType and the text size.
        if (textPaint != null) {
            textPaint.setTextSize(dp2px(tagType == 1 ? 16f : 14f));
            textPaint.setTypeface(tagType == 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            requestLayout();
            invalidate();
        }

    }

    private void drawClipRect(Canvas canvas) {
        Rect rect = new Rect(clipLeft, 0, clipRight, getHeight());
        canvas.drawRect(rect, maskPaint);
    }

    private void drawLeftText(Canvas canvas) {
        int textHeight = getTextHeight();
        if (tagType == 1) {
            String textStr = getText().toString();
            float startX = dp2px(11);
            // At density 2 with a 64px-tall view, 28px text height and a top of -22, startY is 13
            // + 22 = 35, plus (64 - 16 - 28) / 2 = 10, giving a baseline at 45.
            float startY = dp2px(6.5f) + Math.abs(getTextRect().top);
            canvas.drawText(textStr, startX, startY + (getHeight() - dp2px(8f) - textHeight) / 2f, textPaint);
        } else {
            // The baseline sits 5dp above the border line drawn by drawLeftBorder at 9dp plus the
            // text height.
            canvas.drawText(getText().toString(), 0, textHeight + dp2px(4f), textPaint);
        }
    }

    private void drawLeftBorder(Canvas canvas) {
        int textHeight = getTextHeight();
        int textWidth = (int) textPaint.measureText(getText().toString());
        Path path = new Path();
        // The line runs under the text from x 0 to textWidth, climbs 12dp right to y 9dp, then
        // runs 17dp more, ending at textWidth + 29dp, inside the textWidth + 32dp that onMeasure
        // gives.
        path.moveTo(0, dp2px(9) + textHeight);
        path.lineTo(textWidth, dp2px(9) + textHeight);
        path.lineTo(dp2px(12) + textWidth, dp2px(9));
        path.lineTo(dp2px(29) + textWidth, dp2px(9));
        canvas.drawPath(path, strokePaint);
    }

    private void updateBackground() {
        Drawable drawable = getResources().getDrawable(showLeft ? R.drawable.bg_tag_left : R.drawable.bg_tag_right);
        setBackground(drawable);
    }

    private void drawRightText(Canvas canvas) {
        int textHeight = getTextHeight();
        if (tagType == 1) {
            String textStr = getText().toString();
            float startX = dp2px(8);
            float startY = dp2px(6.5f) + Math.abs(getTextRect().top);
            canvas.drawText(textStr, startX, startY + (getHeight() - dp2px(8f) - textHeight) / 2f, textPaint);
        } else {
            // The text starts at 32dp, where drawRightBorder's diagonal ends, so it sits on the
            // lower line.
            canvas.drawText(getText().toString(), dp2px(20 + 9 + 3), textHeight + dp2px(4f), textPaint);
        }
    }

    private void drawRightBorder(Canvas canvas) {
        int textHeight = getTextHeight();
        int textWidth = (int) textPaint.measureText(getText().toString());
        Path path = new Path();
        // Starts 3dp in, runs flat at 8dp to 20dp, drops diagonally to text height plus 10dp at
        // 32dp, then runs under the text for textWidth.
        path.moveTo(dp2px(3), dp2px(8));
        path.lineTo(dp2px(20), dp2px(8));
        path.lineTo(dp2px(32), dp2px(10) + textHeight);
        path.lineTo(dp2px(32) + textWidth, dp2px(10) + textHeight);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Type 1 adds 20dp to the text width at 32dp tall; other types add 32dp for the line and
        // diagonal at 29dp tall, so 100px of text at density 2 measures 164px. super is not
        // called, so the measure specs and padding play no part.
        if (tagType == 1) {
            int measuredWidth = (int) (textPaint.measureText(getText().toString()) + dp2px(20));
            setMeasuredDimension(measuredWidth, dp2px(32));
        } else {
            int measuredWidth = (int) (textPaint.measureText(getText().toString()) + dp2px(20 + 9 + 3));
            setMeasuredDimension(measuredWidth, dp2px(29));
        }
    }

    private Paint textPaint;
    private Paint strokePaint;
    private Paint maskPaint;
    private int clipLeft;
    private int clipRight;
    private boolean showLeft = true;
    /**
     * 1 draws the text on a drawable background, other values draw an outlined tag
     */
    private int tagType;

    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        invalidate();
    }

    public void setClipRange(int left, int right) {
        clipLeft = left;
        clipRight = right;
        invalidate();
    }

    /**
     * Converts dp to px.
     */
    public int dp2px(float dpVal) {
        if (getContext() == null) {
            return 0;
        }
        // Adding 0.5 before the cast rounds to nearest, so 6.5dp at density 2 gives 13.5, cast to
        // 13.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the glyphs' tight bounds rather than the font's line height, so the value varies with
     * the characters; empty text gives 0.
     */
    private int getTextHeight() {
        int height = 0;
        if (!TextUtils.isEmpty(getText())) {
            Rect rect = new Rect();
            textPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
            height = rect.height();
        }
        return height;
    }

    /**
     * top is negative, the distance above the baseline; empty text leaves an all-zero rect.
     */
    private Rect getTextRect() {
        Rect rect = new Rect();
        if (!TextUtils.isEmpty(getText())) {
            textPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
        }
        return rect;
    }
}
