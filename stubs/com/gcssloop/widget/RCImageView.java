// Stand-in for com.gcssloop.widget.RCImageView (rclayout, not served by any registry): an image view
// clipped to a circle or to rounded corners, with an optional stroke. Layouts may set the res-auto
// attributes round_as_circle, round_corner, stroke_width and stroke_color.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RCImageView extends AppCompatImageView {

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)(px|dip|dp|sp|pt|in|mm)?");

    private final Path clipPath = new Path();
    private final RectF area = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean roundAsCircle;
    private float cornerRadius;
    private float strokeWidth;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        if (attrs != null) {
            roundAsCircle = attrs.getAttributeBooleanValue(NS, "round_as_circle", false);
            cornerRadius = dimension(attrs.getAttributeValue(NS, "round_corner"));
            strokeWidth = dimension(attrs.getAttributeValue(NS, "stroke_width"));
            String strokeColor = attrs.getAttributeValue(NS, "stroke_color");
            if (strokeColor != null && strokeColor.startsWith("#")) {
                strokePaint.setColor(Color.parseColor(strokeColor));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        area.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (roundAsCircle) {
            float radius = Math.min(area.width(), area.height()) / 2f;
            clipPath.addCircle(area.centerX(), area.centerY(), radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(clipPath, strokePaint);
        }
    }

    /** Reads a compiled dimension such as "8.0dip" into pixels; a missing or other value is 0. */
    private float dimension(String value) {
        if (value == null) {
            return 0;
        }
        Matcher m = DIMENSION.matcher(value.trim());
        if (!m.matches()) {
            return 0;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2) == null ? "px" : m.group(2);
        int type;
        switch (unit) {
            case "dip":
            case "dp":
                type = TypedValue.COMPLEX_UNIT_DIP;
                break;
            case "sp":
                type = TypedValue.COMPLEX_UNIT_SP;
                break;
            case "pt":
                type = TypedValue.COMPLEX_UNIT_PT;
                break;
            case "in":
                type = TypedValue.COMPLEX_UNIT_IN;
                break;
            case "mm":
                type = TypedValue.COMPLEX_UNIT_MM;
                break;
            default:
                type = TypedValue.COMPLEX_UNIT_PX;
        }
        return TypedValue.applyDimension(type, number, getResources().getDisplayMetrics());
    }
}
