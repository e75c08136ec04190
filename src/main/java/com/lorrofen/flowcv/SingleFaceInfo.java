package com.lorrofen.flowcv;

/**
 * One detected face as the native detector fills it. Landmark arrays hold two floats per point,
 * rects are x, y, width, height, matrices are flat 4x4 (or 3x3 for the camera matrix).
 */
public class SingleFaceInfo {
    public int tracking_id_;                      //跟踪id
    public float face_prob_;                      //人脸置信度

    public float orig_face_rotate_degree_2d_;     //原图中的人脸旋转角度
    public float[] orig_face_rect_;               //原图中的人脸框
    public float[] orig_landmarks_68_;            //原图中的68个点
    public float[] orig_landmarks_96_;            //原图中的96个点
    public float[] orig_landmarks_104_;           //原图中的104个点

    public float face_rotate_degree_2d_;          //人脸旋转角度
    public float[] face_rect_;                    //人脸框
    public float[] landmarks_68_;                 //68个点
    public float[] landmarks_96_;                 //96个点
    public float[] landmarks_104_;                //104个点

    public byte[] features_;                      //人脸特征

    public float[] euler_angles_;                 //欧拉角
    public float[] camera_matrix_;
    public float[] rotation_matrix_;
    public float[] rotation_vector_;
    public float[] translation_vector_;
    public float[] projection_matrix_;
    public float[] modelview_matrix_;
    public float[] projection_matrix_opengl_;

    public SingleFaceInfo() {
    }
}
