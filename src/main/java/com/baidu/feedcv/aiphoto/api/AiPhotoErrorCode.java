/*
 * Numeric error codes paired with Chinese message strings for SDK failures;
 * AiPhotoTemplate.loadFromJson raises the input-parameter code.
 */
package com.baidu.feedcv.aiphoto.api;

/***
 * 相册sdk错误码定义
 */
public class AiPhotoErrorCode {
    public static final int CODE_MODEL_MISSING = 1;//模型文件缺失
    public static final String MSG_MODEL_MISSING = "模型文件缺失";

    public static final int CODE_INPUT_PARAM_ERROR = 2;//输入参数错误
    public static final String MSG_INPUT_PARAM_ERROR = "输入参数错误";

    public static final int CODE_INTERNAL_ERROR = 3;
    public static final String MSG_INTERNAL_ERROR = "";
}
