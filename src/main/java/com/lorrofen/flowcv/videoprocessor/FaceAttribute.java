/*
 * Per-face attribute holder; each landmark array holds two floats per point and starts null, while
 * the -1 defaults mark values that were not returned.
 */
package com.lorrofen.flowcv.videoprocessor;

public class FaceAttribute {
    public int [] skin_threshold_ ;              //肤色检测阀值
    public float [] warped_landmarks68_ ;        //68个点，68*2==136个数字
    public float [] warped_landmarks96_ ;        //96个点，96*2==192个数字
    public float [] warped_landmarks104_ ;       //104个点，104*2==208个数字
    
    public float left_eye_close_prob_ = -1.0f;   //左侧眼睛闭合轻重检测，-1表示不返回
    public float right_eye_close_prob_ = -1.0f;  //右侧眼睛闭合程度检测，-1表示不返回

    public int expression_ = -1;                 //表情检测, -1表示不返回

    public FaceAttribute(){};
}
