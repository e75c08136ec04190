// Stand-in for the members that the uCrop fork the app was built with adds to GestureCropImageView,
// UCropView and HorizontalProgressWheelView (the served com.yalantis:ucrop:2.2.0 lacks them and its
// classes cannot take new members): the quarter turns applied with the rotate button and the
// rotate/scale/translate state of the crop image, read from and applied to the stock view's matrix.
// The stock wheel cannot be moved to an angle, so setCurrentRotateAngle only redraws it.
package com.yalantis.ucrop.view;

import android.graphics.Matrix;

import com.yalantis.ucrop.model.RotateData;
import com.yalantis.ucrop.model.ScaleData;
import com.yalantis.ucrop.model.TranslateData;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.Map;
import java.util.WeakHashMap;

public class CropForkState {

    /** The sum of the quarter turns of each crop view, in degrees. */
    private static final Map<GestureCropImageView, Float> TOTAL_ROTATE_90 = new WeakHashMap<>();

    public static float getTotalRotate90Angle(GestureCropImageView view) {
        Float total = TOTAL_ROTATE_90.get(view);
        return total == null ? 0 : total;
    }

    /** Counts one more quarter turn, kept within [0, 360). */
    public static void setTotalRotate90Angle(GestureCropImageView view) {
        TOTAL_ROTATE_90.put(view, (getTotalRotate90Angle(view) + 90) % 360);
    }

    /** Turns the image back to 0 degrees and forgets the quarter turns. */
    public static void clearAngleToInit(GestureCropImageView view) {
        view.postRotate(-view.getCurrentAngle());
        TOTAL_ROTATE_90.remove(view);
    }

    /** Stops the crop image's animations and clears its rotation state. */
    public static void resetCropImageView(UCropView view) {
        view.getCropImageView().cancelAllAnimations();
        clearAngleToInit(view.getCropImageView());
    }

    /** The current angle (quarter turns included) and the quarter turns alone. */
    public static RotateData getRotateData(GestureCropImageView view) {
        RotateData rotateData = new RotateData();
        rotateData.setRotateValue(view.getCurrentAngle());
        rotateData.setTotalRotate90Value(getTotalRotate90Angle(view));
        return rotateData;
    }

    public static ScaleData getScaleData(GestureCropImageView view) {
        ScaleData scaleData = new ScaleData();
        scaleData.setScaleValue(view.getCurrentScale());
        return scaleData;
    }

    public static TranslateData getTranslateData(GestureCropImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        TranslateData translateData = new TranslateData();
        translateData.setTranslateX(values[Matrix.MTRANS_X]);
        translateData.setTranslateY(values[Matrix.MTRANS_Y]);
        return translateData;
    }

    /** Turns the image to the stored angle and restores its quarter turns; null changes nothing. */
    public static void setRotateData(GestureCropImageView view, RotateData rotateData) {
        if (rotateData == null) {
            return;
        }
        view.postRotate(rotateData.getRotateValue() - view.getCurrentAngle());
        TOTAL_ROTATE_90.put(view, rotateData.getTotalRotate90Value());
    }

    /** Scales the image about its centre to the stored scale; null or a zero scale changes nothing. */
    public static void setScaleData(GestureCropImageView view, ScaleData scaleData) {
        if (scaleData == null || view.getCurrentScale() == 0) {
            return;
        }
        view.postScale(scaleData.getScaleValue() / view.getCurrentScale(), view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Moves the image to the stored offset; null changes nothing. */
    public static void setTranslateData(GestureCropImageView view, TranslateData translateData) {
        if (translateData == null) {
            return;
        }
        TranslateData current = getTranslateData(view);
        view.postTranslate(translateData.getTranslateX() - current.getTranslateX(),
                translateData.getTranslateY() - current.getTranslateY());
    }

    public static void setCurrentRotateAngle(HorizontalProgressWheelView wheel, float angle) {
        wheel.invalidate();
    }
}
