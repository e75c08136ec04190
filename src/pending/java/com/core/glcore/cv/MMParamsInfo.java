/*
 * Picks a params object by type code, and its setters write directly into that object's fields.
 * The setters fall into three groups by the field they write (baseParams, faceParams or
 * videoParams), so which group works depends on the type passed at construction. For the video
 * type, one VideoParams is shared by all three fields, so a face or base setter and getVideoParams
 * see the same object. getParams returns the object for the stored type code.
 */
package com.core.glcore.cv;

import com.lorrofen.flowcv.BaseParams;
import com.lorrofen.flowcv.FaceParams;
import com.lorrofen.flowcv.videoprocessor.VideoParams;

public class MMParamsInfo {
    public static final int VIDEO_PARAMS_TYPE = 1;
    public static final int FACE_PARAMS_TYPE = 2;
    public static final int BASIC_PARAMS_TYPE = 3;
    public static final int SEGMENT_PARAMS_TYPE = 4;

    BaseParams baseParams = null;
    VideoParams videoParams = null;
    FaceParams faceParams = null;
    /**
     * The int constructor overwrites this with whatever code it is given, including codes that
     * match no case.
     */
    int paramType = VIDEO_PARAMS_TYPE;

    /**
     * Gives the same state as MMParamsInfo(VIDEO_PARAMS_TYPE).
     */
    public MMParamsInfo(){
        videoParams = new VideoParams();
        baseParams = videoParams;
        faceParams = videoParams;
        paramType = VIDEO_PARAMS_TYPE;
    }
    /**
     * For FACE_PARAMS_TYPE and BASIC_PARAMS_TYPE videoParams stays null, so the video setters
     * throw. Any other type, including SEGMENT_PARAMS_TYPE, leaves all three null.
     */
    public MMParamsInfo(int type) {
        paramType = type;
        switch (type){
            case VIDEO_PARAMS_TYPE:{
                videoParams = new VideoParams();
                baseParams = videoParams;
                faceParams = videoParams;
                break ;
            }
            case FACE_PARAMS_TYPE:{
                faceParams = new FaceParams();
                // The face and basic types build identical state and differ only in the stored
                // paramType; both fields point to one FaceParams.
                baseParams = faceParams;
                break ;
            }
            case BASIC_PARAMS_TYPE:{
                faceParams = new FaceParams();
                baseParams = faceParams;
                break ;
            }

        }
    }

    /**
     * Returns the object for the chosen type; for BASIC_PARAMS_TYPE this is baseParams, and
     * unknown types give null.
     */
    public BaseParams getParams(){
        BaseParams params = null;
        switch (paramType){
            case VIDEO_PARAMS_TYPE:{
                params = videoParams;
                break ;
            }
            case FACE_PARAMS_TYPE:{
                params = faceParams;
                break ;
            }
            case BASIC_PARAMS_TYPE:{
                // For both the face and basic types this is the same object that faceParams holds.
                params = baseParams;
                break ;
            }

        }
        return params;
    }
    public BaseParams getBaseParams() {
        return baseParams;
    }

    public VideoParams getVideoParams(){
        return  videoParams;
    }
    public FaceParams getFaceParams(){
        return  faceParams;
    }
    /**
     * Needs baseParams, which exists only for the video, face and basic types.
     */
    public void setRotateDegree(int degree){
        // With an unknown type code, baseParams is null and this throws NullPointerException.
        baseParams.rotate_degree_ = degree;
    }
    public void setRestoreDegree(int restore_degree){
        baseParams.restore_degree_ = restore_degree;
    }

    public void setFlipedShow(boolean show){
        baseParams.fliped_show_ = show;
    }

    public void setMaxFaces(int maxFaces){
        // The face setters work for the video, face and basic types, since faceParams is set for
        // all three.
        faceParams.max_faces_ = maxFaces;
    }
    public void setKeypoints_stable_coef(float coef){
        faceParams.keypoints_stable_coef_ = coef;
    }
    public void setPose_estimation_type(int type){
        faceParams.pose_estimation_type_ = type;

    }
    public void setPose_stable_coef(float coef){
        faceParams.pose_stable_coef_ = coef;

    }
    public void setDetect_single_frame(boolean value){
        faceParams.detect_single_frame_ = value;

    }
    public void setImage_quality_controller(boolean value){
        faceParams.image_quality_controller_ = value;

    }

    public void setUse_npd(boolean value){
        faceParams.use_npd_ = value;
    }

    public void setNpdAccelerate(boolean value){
        faceParams.npd_accelerate_ = value;
    }

    public void setAsynchronousFaceDetect(boolean value){
        faceParams.asynchronous_face_detect_ = value;
    }
    public void setSupperStableMode(boolean value){
        faceParams.supper_stable_mode_ = value;
    }
    public void setFov(double fov){
        faceParams.fov_ = fov;
    }
    public void setzFar(double zfar){
        faceParams.zFar_ = zfar;
    }
    public void setzNear(double zNear){
        faceParams.zNear_ = zNear;
    }
    public void setSaveFeatures(boolean value){
        faceParams.save_features_ = value;
    }
    public void setAsynchronousSaveFeatures(boolean value){
        faceParams.asynchronous_save_features_ = value;
    }

    public void setFaceDetectDebugOn(boolean value){
        faceParams.debug_on_ = value;
    }

    public void setDebugOutput(String debugOutput){
        // Stored as given, including null; no check is made here.
        faceParams.debug_output_ = debugOutput;
    }

    public void setExpressionSwitch(boolean value){
        // Sets the same VideoParams object that getParams and getFaceParams return for the video
        // type.
        videoParams.expression_switch_ = value;
    }
    public void setEyeClassifySwitch(boolean value){
        videoParams.eye_classify_switch_ = value;
    }
    public void setBeautySwitch(boolean value){
        videoParams.beauty_switch_ = value;
    }
    public void setWarpType(int value){
        videoParams.warp_type_ = value;
    }
    public void setMultifacesSwitch(boolean value){
        videoParams.multifaces_switch_ = value;
    }

    public void setWarpLevel1(float warpLevel1){
        // Warp levels are stored unchecked; any float, negative included, passes straight to
        // videoParams.
        videoParams.warp_level1_ = warpLevel1;
    }
    public void setWarpLevel2(float warpLevel2){
        videoParams.warp_level2_ = warpLevel2;
    }
    public void setSkinSwitch(boolean value){
        videoParams.skin_switch_ = value;
    }

}
