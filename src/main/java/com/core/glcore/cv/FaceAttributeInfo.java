/*
 * Bundles one face's SingleFaceInfo and FaceAttribute into a single object, and its getters read
 * fields straight from whichever of the two is set. The getters under the info heading need
 * setInfo first, and those under the attribute heading need setAttribute first; otherwise they
 * throw NullPointerException. Array getters return the wrapped object's own arrays, so a caller
 * writing into one changes the wrapped data. MMCVInfo.adjustMMCVInfo builds one instance per
 * detected face.
 */
package com.core.glcore.cv;

import com.lorrofen.flowcv.SingleFaceInfo;
import com.lorrofen.flowcv.videoprocessor.FaceAttribute;

/**
 * Description : wrap SingleFaceInfo & FaceAttribute together
 */

public class FaceAttributeInfo {

    /**
     * Every getter in the info section dereferences this, so it must be set before any of them is
     * called.
     */
    private SingleFaceInfo info;
    /**
     * May stay null, because adjustMMCVInfo calls setAttribute only when the frame has a non-empty
     * attributes array.
     */
    private FaceAttribute attribute;

    public void setInfo(SingleFaceInfo info) {
        this.info = info;
    }

    public void setAttribute(FaceAttribute attribute) {
        this.attribute = attribute;
    }

    // info
    public int getTrackingId() {
        return info.tracking_id_;
    }

    public float getFaceProb() {
        return info.face_prob_;
    }

    /**
     * Returns 1 without reading info, so it works even before setInfo.
     */
    public int isGoodQuality() {
        return 1;
    }

    public float getOrigFaceRotateDegree2D() {
        return info.orig_face_rotate_degree_2d_;
    }

    /**
     * The same array reference as info.orig_face_rect_, not a copy.
     */
    public float[] getOrigFaceRect() {
        return info.orig_face_rect_;
    }

    public float[] getOriglandmarks_68() {
        return info.orig_landmarks_68_;
    }

    public float[] getOriglandmarks_96() {
        return info.orig_landmarks_96_;
    }

    public float[] getOriglandmarks_104() {
        return info.orig_landmarks_104_;
    }

    public float getFaceRotateDegree_2d() {
        return info.face_rotate_degree_2d_;
    }

    public float[] getFaceRect() {
        return info.face_rect_;
    }

    public float[] getLandmarks68() {
        return info.landmarks_68_;
    }

    public float[] getLandmarks96() {
        return info.landmarks_96_;
    }

    public float[] getLandmarks104() {
        return info.landmarks_104_;
    }

    public byte[] getFeatures() {
        return info.features_;
    }

    /**
     * Returns 1 without reading the features bytes.
     */
    public int isFeaturesGoodQuality() {
        return 1;
    }

    public float[] getEulerAngles() {
        return info.euler_angles_;
    }

    public float[] getCameraMatrix() {
        return info.camera_matrix_;
    }

    public float[] getRotationMatrix() {
        return info.rotation_matrix_;
    }

    public float[] getRotationVector() {
        return info.rotation_vector_;
    }

    public float[] getTranslationVector() {
        return info.translation_vector_;
    }

    public float[] getProjectionMatrix() {
        return info.projection_matrix_;
    }

    public float[] getModelviewMatrix() {
        return info.modelview_matrix_;
    }

    public float[] getProjectionMatrixOpengl() {
        return info.projection_matrix_opengl_;
    }

    // attribute
    public float getLeftEyeCloseProb() {
        // The attribute getters below throw NullPointerException when no attribute was set for
        // this face.
        return attribute.left_eye_close_prob_;
    }

    public float getRightEyeCloseProb() {
        return attribute.right_eye_close_prob_;
    }

    public int getExpression() {
        return attribute.expression_;
    }

    public int[] getSkinThreshold() {
        return attribute.skin_threshold_;
    }

    public float[] getWarpedLandmarks68() {
        return attribute.warped_landmarks68_;
    }

    public float[] getWarpedLandmarks96() {
        return attribute.warped_landmarks96_;
    }

    public float[] getWarpedLandmarks104() {
        return attribute.warped_landmarks104_;
    }

}
