/*
 * Extends FacesInfo with per-face attributes and paired source and transformed landmark arrays;
 * every array starts null.
 */
package com.lorrofen.flowcv.videoprocessor;

import com.lorrofen.flowcv.FacesInfo;

public class VideoInfo extends FacesInfo{

    public FaceAttribute [] faces_attributes_ ;

    public float [] src_warp_points_; //原始的人脸特征点
    public float [] dst_warp_points_; //变换后的特征点

    public VideoInfo(){};
}
