/*
 * Holds the camera and frame settings for one frame, together with the detector's VideoInfo
 * result, and turns that result into per-face views. adjustMMCVInfo reads videoInfo.facesinfo_ and
 * faces_attributes_. For each face it builds a FaceAttributeInfo and fills parallel per-face
 * arrays of model-view matrix, OpenGL projection and face rect, which the getters then return. The
 * warp point setters write both the local field and videoInfo, and adjustMMCVInfo copies them back
 * from videoInfo. So videoInfo must not be null when either is used.
 */
package com.core.glcore.cv;

import com.lorrofen.flowcv.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class MMCVInfo {
    public boolean isFrontCamera = false;
    public int cameraDegree = 0;
    public int restoreDegree = 0;
    public int width = 0;
    public int height = 0;
    public byte[] frameData;
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    public void setCameraDegree(int cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    public void setRestoreDegree(int restoreDegree) {
        this.restoreDegree = restoreDegree;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public float[] getSrcWarpPoints() {
        return srcWarpPoints;
    }

    public void setSrcWarpPoints(float[] srcWarpPoints) {
        this.srcWarpPoints = srcWarpPoints;
        // Mirrors the value into videoInfo, which throws if setVideoInfo(null) was called earlier.
        videoInfo.src_warp_points_ = srcWarpPoints;
    }

    public float[] getDstWarpPoints() {
        return dstWarpPoints;
    }

    public void setDstWarpPoints(float[] dstWarpPoints) {
        this.dstWarpPoints = dstWarpPoints;
        videoInfo.dst_warp_points_ = dstWarpPoints;
    }

    /**
     * Filled only by adjustMMCVInfo, with one row per face; the getters return null before that
     * call.
     */
    float[][] faceModeViewMatrix;
    float[][] faceProjectionMatrixForOpengl;
    float[][] faceRects;
    /**
     * Never cleared here; adjustMMCVInfo inserts at index i, so a second call puts the new faces
     * at 0..n-1 ahead of the earlier entries.
     */
    private List<FaceAttributeInfo> faceAttributeInfoList = new ArrayList<>();

    public VideoInfo videoInfo = new VideoInfo();

    /**
     * Returns 0 when facesinfo_ is null; for example, three entries give 3.
     */
    public int getMaxFaceCnt() {
        int faceCnt = 0;
        if (videoInfo.facesinfo_ != null) {
            faceCnt = videoInfo.facesinfo_.length;
        }
        return faceCnt;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void adjustMMCVInfo() {
        adjustMMCVInfo(0);
    }

    /**
     * A non-zero value replaces each face's landmarks with the warped ones, where present.
     */
    public void adjustMMCVInfo(int toFeatures) {
        if (videoInfo.facesinfo_ != null) {
            // These fresh rows are replaced below by the face's own arrays, so each row's length
            // is whatever SingleFaceInfo holds rather than 16 or 4.
            faceModeViewMatrix = new float[videoInfo.facesinfo_.length][16];
            faceProjectionMatrixForOpengl = new float[videoInfo.facesinfo_.length][16];
            faceRects = new float[videoInfo.facesinfo_.length][4];
            srcWarpPoints = videoInfo.src_warp_points_;
            dstWarpPoints = videoInfo.dst_warp_points_;
            for (int i = 0; i < videoInfo.facesinfo_.length; i++) {
                FaceAttributeInfo faceAttributeInfo = new FaceAttributeInfo();
                faceAttributeInfo.setInfo(videoInfo.facesinfo_[i]);
                // Indexing by i expects the attributes array to have at least as many entries as
                // facesinfo_; a shorter one throws ArrayIndexOutOfBoundsException.
                if (videoInfo.faces_attributes_ != null && videoInfo.faces_attributes_.length > 0) {
                    faceAttributeInfo.setAttribute(videoInfo.faces_attributes_[i]);
                }
                faceAttributeInfoList.add(i, faceAttributeInfo);
                // Stores references, so row i is the very array held in the face's
                // modelview_matrix_.
                faceModeViewMatrix[i] = videoInfo.facesinfo_[i].modelview_matrix_;
                faceProjectionMatrixForOpengl[i] = videoInfo.facesinfo_[i].projection_matrix_opengl_;
                faceRects[i] = videoInfo.facesinfo_[i].face_rect_;
                // With a non-zero flag this reads faces_attributes_[i] whenever a non-empty
                // attributes array is present.
                if (toFeatures != 0 && videoInfo.faces_attributes_ != null && videoInfo.faces_attributes_.length > 0) {
                    // Each landmark set is replaced only when its warped counterpart is non-null;
                    // with warped 96 present and 68 null, only landmarks_96_ changes. The change
                    // is made in the shared SingleFaceInfo, so the FaceAttributeInfo getters see
                    // it too.
                    if (videoInfo.faces_attributes_[i].warped_landmarks68_ != null) {
                        videoInfo.facesinfo_[i].landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;
                    }
                    if (videoInfo.faces_attributes_[i].warped_landmarks96_ != null) {
                        videoInfo.facesinfo_[i].landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                    }
                    if (videoInfo.faces_attributes_[i].warped_landmarks104_ != null) {
                        videoInfo.facesinfo_[i].landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                    }
                }
            }
        }
    }

    public FaceAttributeInfo getFaceAttributeInfo(int index) {
        // An index at or past the size falls back to face 0; for example, size 2 and index 5 give
        // face 0. A negative index is not remapped, and get throws.
        if (index >= faceAttributeInfoList.size()) {
            index = 0;
        }
        return faceAttributeInfoList.size() > 0 ? faceAttributeInfoList.get(index) : null;
    }

    public float[][] getFaceModeViewMatrix() {
        return faceModeViewMatrix;
    }

    public float[][] getFaceProjectionMatrixForOpengl() {
        return faceProjectionMatrixForOpengl;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }
}
