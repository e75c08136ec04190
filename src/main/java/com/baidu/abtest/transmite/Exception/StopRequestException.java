package com.baidu.abtest.transmite.Exception;

/**
 * 不再重试、结束本次上传的失败；HTTP失败时带失败类型与状态码
 */
public class StopRequestException extends Exception {

    private int mFailStatus;

    private int mDetailErrorCode;

    public StopRequestException(String message) {
        super(message);
    }

    public StopRequestException(int failStatus, int detailErrorCode, String message) {
        super(message);
        mFailStatus = failStatus;
        mDetailErrorCode = detailErrorCode;
    }

    public int getFailStatus() {
        return mFailStatus;
    }

    public int getDetailErrorCode() {
        return mDetailErrorCode;
    }
}
