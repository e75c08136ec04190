package com.lorrofen.flow.share;

import java.io.Serializable;

import lombok.Data;

/**
 * 若点击web上的分享按钮,则在回调的时候,告诉用户已经分享到哪个平台-1-微信 -2-微信朋友圈 -3-QQ -4-qq空间 ErrorMsg
 * 0-成功 1-失败 (cancel类型为分享取消)
 */

@Data
public class H5SharePicResult implements Serializable{

    @Data
    static class ErrorMsg implements Serializable{
        private String errerMsg;
        private int errorCode;
        private int shareChannel;
    }

    //直接跳转分享面板的时候分享类型传值
    public static final int SHARE_TYPE_WX = 1;  //分享微信好友
    public static final int SHARE_TYPE_WX_CONTENT = 2;  //分享微信朋友圈
    public static final int SHARE_TYPE_QQ = 3;  //分享QQ
    public static final int SHARE_TYPE_QZONE = 4;  //分享QQ空间
    public static final int SHARE_TYPE_WB = 5;  //分享微博
    public static final int SHARE_TYPE_DOUYIN = 9;  //分享到抖音
    public static final int SHARE_TYPE_KUAISHOU = 10;  //分享到快手
    /*        h5分享错误码定义        */
    public static final int ERROR_CODE_SUCCESS = 0;  //成功
    public static final int ERROR_CODE_FAIL = 1;   //失败
    public static final int ERROR_CODE_CANCEL = 2;   //取消
    private ErrorMsg res;
}
