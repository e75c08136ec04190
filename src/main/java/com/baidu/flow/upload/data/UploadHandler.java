package com.baidu.flow.upload.data;

import com.baidu.flow.upload.callback.UploadCallback;
import com.baidu.flow.upload.task.UploadFileTask;

import java.util.List;

/**
 * 一次上传流程的数据：待上传的资源、外部回调、生成的上传任务以及失败环节（重试时据此决定从哪一步开始）
 */
public class UploadHandler {
    public List<UploadSourceInfo> taskInfoList;

    public UploadCallback uploadCallBack;

    public List<UploadFileTask> taskList;

    public Integer failureStepCode;

    public UploadHandler(List<UploadSourceInfo> taskInfoList, UploadCallback uploadCallBack) {
        this.taskInfoList = taskInfoList;
        this.uploadCallBack = uploadCallBack;
    }
}
