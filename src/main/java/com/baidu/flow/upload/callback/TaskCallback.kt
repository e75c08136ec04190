/*
 * Callbacks an upload reports through: progress and start for each task, a success per finished
 * task, a final success with all source infos, or a failure carrying the failing step code.
 */
package com.baidu.flow.upload.callback

import com.baidu.flow.upload.data.UploadErrorMessage
import com.baidu.flow.upload.data.UploadSourceInfo
import com.baidu.flow.upload.task.UploadFileTask

interface TaskCallback {
    fun onProgress(task: UploadFileTask, progress: Int)
    fun onStart(task: UploadFileTask?)
    /**
     * 单个任务上传成功
     */
    fun onPartSuccess(task: UploadFileTask?, code: Int)

    /**
     * 所有上传任务成功
     */
    fun onSuccess(task: UploadFileTask?, result: List<UploadSourceInfo>)

    /**
     * 上传失败
     * @param code 失败环节
     * @param result 当前上传资源信息
     */
    fun onFailed(message: UploadErrorMessage?, code: Int, result: List<UploadSourceInfo>)
}
