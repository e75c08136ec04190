package com.baidu.cloudcontroller.ubc.data;

/**
 * 视频相关的扩展上报字段，作为FlowUBCExt.videoExt由Gson一并序列化；目前没有调用方填写字段
 */
public class VideoExt {
}
