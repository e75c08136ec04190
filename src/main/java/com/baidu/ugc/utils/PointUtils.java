/*
 * Provides 2D vector helpers on PointF: signed angle, length, difference vector and length ratio
 * between two vectors.
 */
package com.baidu.ugc.utils;

import android.graphics.PointF;

public class PointUtils {
    /**
     * 计算向量v1与向量v2的夹角
     */
    public static float getAngle(PointF v1, PointF v2) {
        float jd = 0f;
        if (v1 == null || v2 == null) {
            return jd;
        }
        float l1 = getLineLength(v1);
        float l2 = getLineLength(v2);
        // A zero-length vector makes this NaN, and any value outside [-1, 1], NaN included, fails
        // the range check and leaves the angle at 0.
        float jj = (v1.x * v2.x + v1.y * v2.y) / (l1 * l2);
        if (jj <= 1f && jj >= -1f) {
            // The result is the angle, signed by the cross product. For (1,0) and (0,1):
            // acos gives 90, and a positive cross keeps it 90.
            jd = (float) Math.toDegrees(Math.acos(jj));
            // A cross product of exactly 0 takes the negative sign, so opposite vectors give -180.
            jd *= ((v1.x * v2.y - v2.x * v1.y) > 0 ? 1 : -1);
        }
        return jd;
    }

    public static float getLineLength(PointF v) {
        return (float) Math.sqrt(v.x * v.x + v.y * v.y);
    }

    public static float getLineLength(PointF p0, PointF p1) {
        return (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
    }

    /**
     * Returns the vector from p0 to p1, which the angle and scale helpers take as input.
     */
    public static PointF getPoint(PointF p0, PointF p1) {
        return new PointF(p1.x - p0.x, p1.y - p0.y);
    }

    /**
     * 计算向量v2的长度比向量v1的长度的比例值
     */
    public static float getScale(PointF v1, PointF v2) {
        // Returns |v2| / |v1|: for v1 = (3,4) and v2 = (6,8) that is 10 / 5 = 2. A zero-length v1
        // gives an infinite or NaN float, and a null argument gives 1.
        float scale = 1f;
        if (v1 == null || v2 == null) {
            return scale;
        }
        float l1 = getLineLength(v1);
        float l2 = getLineLength(v2);

        scale = l2 / l1;
        return scale;
    }
}
