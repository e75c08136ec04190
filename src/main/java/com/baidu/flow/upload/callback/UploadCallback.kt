package com.baidu.flow.upload.callback

import com.baidu.flow.upload.task.UploadFileTask

/**
 * 对外的上传回调，开始与单个任务成功默认不处理，调用方按需覆写
 */
abstract class UploadCallback : TaskCallback {

    override fun onStart(task: UploadFileTask?) {}

    override fun onPartSuccess(task: UploadFileTask?, code: Int) {}
}
