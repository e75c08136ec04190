/*
 * Runs upload tasks on one shared UploadThreadPool behind a lazily created singleton. uploadFiles
 * cancels through the pool and then submits every task. A null or empty list is instead reported
 * as a step-400 failure through the static notifyFail. notifyFail wraps the code and message in an
 * UploadErrorMessage and calls onFailed with an empty result list.
 */
package com.baidu.flow.upload.controller

import com.baidu.flow.upload.callback.TaskCallback
import com.baidu.flow.upload.data.UploadErrorMessage
import com.baidu.flow.upload.data.UploadSourceInfo
import com.baidu.flow.upload.task.UploadFileTask
import com.baidu.flow.upload.threadpool.UploadThreadPool

class UploadEngine
private constructor() {
    private var mThreadPool: UploadThreadPool? = null

    init {
        if (mThreadPool == null) {
            mThreadPool = UploadThreadPool()
        }
    }


    /**
     * 取消当前任务后依次提交上传任务，列表为空时回调失败
     *
     * @param uploadTasks 包含上传信息的任务列表
     */
    fun uploadFiles(uploadTasks: List<UploadFileTask>?, callback: TaskCallback) {
        // A null or empty list never touches the pool, and the callback gets onFailed with code
        // 400.
        if (uploadTasks == null || uploadTasks.size <= 0) {
            notifyFail(400, "上传图片时，数据为空", callback)
        } else {
            if (mThreadPool == null) {
                mThreadPool = UploadThreadPool()
            }
            // Every non-empty call cancels through the pool first, then submits the list in order,
            // one execute per task.
            mThreadPool?.cancel()

            //处理上传任务
            var uploadTask: UploadFileTask? = null
            val size = uploadTasks.size
            for (i in 0 until size) {
                uploadTask = uploadTasks[i]
                mThreadPool!!.execute(uploadTask)
            }
        }
    }

    fun cancelUpload() {
        if (mThreadPool != null) {
            mThreadPool!!.cancel()
        }
    }

    // Kotlin initialises this holder object on first access, so UploadEngine is built once, when
    // getInstance is first called.
    private object SingletonClassInstance {
        val instance = UploadEngine()
    }

    companion object {

        fun getInstance(): UploadEngine {
            return SingletonClassInstance.instance    //返回保持类中的单例
        }

        fun notifyFail(what: Int, message: String, callback: TaskCallback) {
            val errorMessage = UploadErrorMessage()
            errorMessage.tag = "" + what.toString()
            errorMessage.msg = message
            notify(false, errorMessage, callback, what)
        }


        protected fun notify(isSuccess: Boolean, errorMessage: UploadErrorMessage, callback: TaskCallback?, what: Int) {
            if (callback != null) {
                if (isSuccess) {
                    callback.onSuccess(null, ArrayList<UploadSourceInfo>())
                } else {
                    callback.onFailed(errorMessage, what, ArrayList<UploadSourceInfo>())
                }
            }
        }
    }


}
