/*
 * Drives an upload in steps whose failure codes are 100 for setup, 200 for the token request, 300
 * for building the client and tasks, and 400 from the engine. startUpload gives every task info
 * the inner callback and requests a token. The token reply fills each info with credentials and
 * its target, and uploadFiles then builds one shared BosClient and one typed task per info for
 * UploadEngine. Every failure, local or from a task, passes through UploadInnerCallback.onFailed,
 * which cancels the engine and stores the code that retryStartUpload branches on.
 */
package com.baidu.flow.upload.controller

import android.net.Uri
import android.text.TextUtils
import com.baidu.flow.ioc.FlowRuntime
import com.baidu.flow.upload.callback.TaskCallback
import com.baidu.flow.upload.data.UploadErrorMessage
import com.baidu.flow.upload.data.UploadHandler
import com.baidu.flow.upload.data.UploadSourceInfo
import com.baidu.flow.upload.task.UploadFileTask
import com.baidu.flow.upload.task.UploadImageTask
import com.baidu.flow.upload.task.UploadVideoTask
import com.baidu.flow.upload.task.UploadZipFileTask
import com.baidu.flow.upload.utils.LogUtils
import com.baidubce.Protocol
import com.baidubce.auth.DefaultBceSessionCredentials
import com.baidubce.services.bos.BosClient
import com.baidubce.services.bos.BosClientConfiguration
import com.lorrofen.flow.common.FileUtils2
import com.lorrofen.flow.data.model.upload.responese.TokenResponse
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Action2

@Suppress("OverridingDeprecatedMember", "DEPRECATION", "LocalVariableName")
/**
 * Description: 上传流程管理
 */
class UploadManager {
    private val TAG = "upload_media"


    //是否为重传
    var isRetryUpload = false

    /**
     * A single forwarding callback is shared by all tasks of this manager, and it also holds the
     * current UploadHandler that retries reuse.
     */
    var callback: UploadInnerCallback = UploadInnerCallback()


    /**
     * 开始上传流程
     */
    fun startUpload(handler: UploadHandler) {
        // Without an outer callback this returns before the handler is stored, so a later retry
        // sees the previous handler or none.
        if (handler.uploadCallBack == null) return

        // The handler is stored before the empty check so that notifyFail can reach the outer
        // callback and record step 100.
        callback.uploadHandler = handler
        if (handler.taskInfoList == null || handler.taskInfoList.isEmpty()) {
            notifyFail(100, "开始请求，builder中任务列表为空")
            return
        }
        handler.taskInfoList.forEach {
            //添加默认设置
            it?.callback = callback
        }
        //开始请求，然后进行数据上传
        requestToken(handler)
    }

    /**
     * 重试上传流程
     * 跳转重试入口
     */
    fun retryStartUpload() {
        LogUtils.info(TAG, "重传")
        isRetryUpload = true

        //失败环节 + 数据信息
        if (callback.uploadHandler == null) {
            notifyFail(100, "重试失败，uploadHandler为空")
            return
        }

        // Codes up to 200 redo the whole chain from taskInfoList, while higher codes reuse the
        // tokens already on the built tasks and resubmit taskList to the engine. For example, a
        // token failure stored 200 and requests a new token, whereas an engine failure stored 400
        // and only reruns the uploads.
        if (callback.uploadHandler?.failureStepCode!! <= 200
                && callback.uploadHandler?.taskInfoList!!.isNotEmpty()) {
            //重进post图片任务流程 重新去请求token
            prepareRetryData()
            // taskInfoList may be the list that getTaskInfos rebuilt from the tasks' upload infos
            // on the last success or failure.
            startUpload(callback.uploadHandler!!)//重新走全链路
        } else if (callback.uploadHandler?.failureStepCode!! > 200
                && callback.uploadHandler?.taskList!!.isNotEmpty()) {
            //从图片上传环节开始重试 复用token 即跳过请求token
            prepareRetryData()
            //进行上传环节
            UploadEngine.getInstance().uploadFiles(callback?.uploadHandler?.taskList, callback)
        } else {
            // notifyFail stores step 100 here, so the next retry takes the full chain if
            // taskInfoList is non-empty by then.
            notifyFail(100, "重试失败，上传信息为空")
        }
    }

    /**
     * 给已有的上传任务加上重试标记
     */
    private fun prepareRetryData() {
        if (callback.uploadHandler != null &&
                callback.uploadHandler?.taskList != null) {
            // Only infos reachable through taskList are flagged, so with no built tasks nothing
            // changes.
            callback.uploadHandler?.taskList?.forEach {
                //每一个需要添加一下
                it?.uploadInfo?.isRetryUpload = true
            }
        }
    }


    /**
     * 请求上传token
     */
    private fun requestToken(handler: UploadHandler) {
        if (handler.taskInfoList == null || handler.taskInfoList.size <= 0) {
            notifyFail(200, "请求token接口，builder中任务列表为空")
            return
        }

        //拼接请求body数据
        val jsReq = JSONObject()
        val taskInfoListSize = handler.taskInfoList.size
        for (i in 0 until taskInfoListSize) {
            try {
                val info = handler.taskInfoList[i]
                //对数据体进行拼装
                jsReq.put(info.path, info.mediaType)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The reply arrives in this Action2, and its error text is only appended to the failure
        // messages.
        FlowRuntime.getUploadHandler().sendTokenRequest(jsReq.toString(), object : Action2<Any, String> {
            /**
             * 请求token成功后，直接开始上传
             */
            override fun call(response: Any?, error: String?) {
                if (response == null) {
                    notifyFail(200, "token接口返回response为空, error:" + error)
                    return
                }
                val data = (response as TokenResponse).data
                if (data == null) {
                    notifyFail(200, "token接口返回data为空, error:" + error)
                    return
                }
                val objects = data.data
                if (objects == null) {
                    notifyFail(200, "token接口返回列表为空, error:" + error)
                    return
                }
                if (handler.taskInfoList == null || handler.taskInfoList.size <= 0) {
                    notifyFail(200, "请求token成功后，本地上传任务列表为空")
                    return
                }

                //给本地任务添加 上传token（重点）
                var totalFileSize: Long = 0
                val taskInfoListSize = handler.taskInfoList.size
                for (i in 0 until taskInfoListSize) {
                    // A null item ends the whole step with code 200, even after earlier items
                    // already received credentials.
                    val info = handler.taskInfoList[i] ?: run {
                        notifyFail(200, "任务列表中item为空, error:" + error)
                        return
                    }

                    // File sizes are summed so that uploadFiles can give each task a share of 100
                    // percent.
                    totalFileSize += FileUtils2.getFileLength(info.path)

                    info.accessKeyId = data.accessKeyId
                    info.secretAccessKey = data.secretAccessKey
                    info.sessionToken = data.sessionToken
                    info.expiration = data.expiration
                    // Every info gets the same credentials, while bosUrl, bucket and objKey come
                    // from the target whose localPath equals the info path. The last match wins,
                    // and the fields stay unchanged when nothing matches.
                    for (`object` in objects) {
                        if (TextUtils.equals(`object`.localPath, info.path)) {
                            info.bosUrl = `object`.bosUrl
                            info.bucket = `object`.bucket
                            info.objKey = `object`.objKey
                        }
                    }
                }
                //发起上传请求
                uploadFiles(handler.taskInfoList, totalFileSize)
            }
        })
    }


    /**
     * This needs infos filled by the token reply, and only the first info's credentials and bosUrl
     * build the client that every task uses.
     */
    internal fun uploadFiles(tasks: List<UploadSourceInfo>?, totalFileSize: Long) {
        if (tasks == null || tasks.size <= 0) {
            notifyFail(300, "上传阶段，本地上传任务列表为空")
            return
        }

        var firstTask = tasks[0]
        //开始拼装图片上传

        val client = createClient(firstTask.accessKeyId,
                firstTask.secretAccessKey, firstTask.sessionToken, firstTask.bosUrl)

        // createClient gives null when a credential is null or building fails, which ends this
        // step with code 300.
        if (client == null) {
            notifyFail(300, " 上传阶段，client创建失败")
            return
        }

        var pre = 0
        val uploadFileTaskList = ArrayList<UploadFileTask>()
        val size = tasks.size

        for (i in 0 until size) {
            // Null items and items without a mediaType get no task and add nothing to pre.
            val task = tasks[i] ?: continue
            if (task.mediaType == null) continue
            // The share is length over total times 100, truncated, with a minimum of 8. For
            // example, sizes 10 and 990 out of 1000 give 1, which is raised to 8, and the last
            // task then gets 100 - 8 = 92. A zero total gives NaN, which toInt turns into 0 and so
            // again 8.
            var progressLength = (FileUtils2.getFileLength(task.path) * 1.0 / totalFileSize * 100.0).toInt()
            if (progressLength < 8) {
                progressLength = 8
            }

            // The last index takes the rest of 100 instead of its own share, and it is chosen by
            // position in tasks.
            if (i == tasks.size - 1) {//是否是最后一个任务
                task.lastTask = true
                task.progressPercentage = 100 - pre//最终状态限定为100
            } else {
                task.lastTask = false
                task.progressPercentage = progressLength
            }

            if (i == 0) {//是第一个任务？第一个需要对外处理相关的数据
                task.firstTask = true
            }

            // progressUsed is where this task starts on the bar, the sum of the earlier shares.
            task.progressUsed = pre
            pre += progressLength//将进度赋予下一个item

            task.bosClient = client
            val uploadTask: UploadFileTask
            val taskType = task?.mediaType
            uploadTask = if (isImageTask(taskType!!)) {
                UploadImageTask()
            } else if (isVideoTask(task?.mediaType!!)) {
                UploadVideoTask()
            } else {
                UploadZipFileTask()
            }
            uploadTask.uploadInfo = task
            uploadFileTaskList.add(uploadTask)
        }
        //上传请求图片
        callback.setTaskList(uploadFileTaskList)
        // setTaskList above stores these tasks on the handler, which lets getTaskInfos report
        // their infos and lets a retry above step 200 resubmit them.
        UploadEngine.getInstance().uploadFiles(uploadFileTaskList, callback)
    }


    /**
     * 嵌套类，将上传回调转发给外部回调
     */
    class UploadInnerCallback : TaskCallback {

        var uploadHandler: UploadHandler? = null
        var mProgressValue = 0


        fun setTaskList(tasks: ArrayList<UploadFileTask>) {
            if (uploadHandler != null) {
                uploadHandler!!.taskList = tasks
            }
        }

        fun setFailureStepCode(failureStepCode: Int) {
            if (uploadHandler != null) {
                uploadHandler!!.failureStepCode = failureStepCode
            }
        }

        /**
         * A report passes when it exceeds mProgressValue or when mProgressValue is 0, and
         * onSuccess and onFailed reset that value to 0.
         */
        override fun onProgress(task: UploadFileTask, progress: Int) {
            //仅在进度变大或处于初始状态时上报
            if (mProgressValue < progress || mProgressValue == 0) {
                uploadHandler?.uploadCallBack?.onProgress(task, progress)
            }
        }

        override fun onStart(task: UploadFileTask?) {
            uploadHandler?.uploadCallBack?.onStart(task)
        }

        override fun onPartSuccess(task: UploadFileTask?, code: Int) {
            uploadHandler?.uploadCallBack?.onPartSuccess(task, code)
        }

        /**
         * The engine's result list is ignored, and the outer callback gets infos rebuilt from the
         * handler's task list.
         */
        override fun onSuccess(task: UploadFileTask?, result: List<UploadSourceInfo>) {
            mProgressValue = 0
            uploadHandler?.uploadCallBack?.onSuccess(task, getTaskInfos())
        }

        /**
         * notifyFail in UploadManager also lands here, so local step failures cancel the engine
         * and store their code just as task failures do.
         */
        override fun onFailed(message: UploadErrorMessage?, code: Int, result: List<UploadSourceInfo>) {
            //一个任务失败后，取消所有上传任务
            UploadEngine.getInstance().cancelUpload()
            setFailureStepCode(code)//记录失败环节
            mProgressValue = 0

            uploadHandler?.uploadCallBack?.onFailed(message, code, getTaskInfos())

        }

        /**
         * Collects each task's upload info, skipping tasks without one, and writes the result back
         * as taskInfoList for a full-chain retry. With no handler or task list it returns an empty
         * list and changes nothing.
         */
        fun getTaskInfos(): MutableList<UploadSourceInfo> {
            var taskInfos: MutableList<UploadSourceInfo> = mutableListOf()
            if (uploadHandler == null || uploadHandler?.taskList == null) {
                return taskInfos
            }
            uploadHandler?.taskList!!.forEach {
                if (it?.uploadInfo != null) {
                    taskInfos.add(it.uploadInfo!!)
                }
            }
            uploadHandler?.taskInfoList = taskInfos
            return taskInfos
        }
    }


    /**
     * Media types 1 to 3 count as images and 4 or 5 as video, and the call site makes any other
     * value a zip file task.
     */
    private fun isImageTask(taskType: Int): Boolean {
        return taskType == 1 || taskType == 2 || taskType == 3
    }

    private fun isVideoTask(taskType: Int): Boolean {
        return taskType == 5 || taskType == 4
    }


    /**
     * A null argument fails its !! inside the try, and like any construction error it is only
     * logged, so the result is null.
     */
    private fun createClient(ak: String?, sk: String?, token: String?, bosUrl: String?): BosClient? {
        var bosClient: BosClient? = null
        try {
            val config = BosClientConfiguration()
            config.credentials = DefaultBceSessionCredentials(ak!!, sk!!, token!!)
            // The endpoint is the scheme and host of the bosUrl the token call returned for the
            // first task, whatever bucket each task names.
            config.endpoint = Uri.parse(bosUrl).run { "$scheme://$encodedAuthority" }
            config.protocol = Protocol.HTTPS  // 使用 https
            bosClient = BosClient(config)
        } catch (e: Exception) {
            LogUtils.error(TAG, e.message)
        }

        return bosClient
    }


    /**
     * 助手方法，直接通知失败信息
     */
    fun notifyFail(what: Int, message: String) {
        // The step code becomes both the tag and the callback code, so 300 gives tag "300".
        val msg = UploadErrorMessage()
        msg.tag = "" + what.toString()
        msg.msg = message
        notify(false, msg, what)
    }

    /**
     * 通知结果
     * @param isSuccess 是否成功
     * @param msg
     */
    private fun notify(isSuccess: Boolean, msg: UploadErrorMessage?, what: Int) {
        // Success goes to onPartSuccess with the code and no task rather than to onSuccess, while
        // failure goes to onFailed, which cancels the engine and records the code.
        if (callback != null) {
            if (isSuccess) {
                callback.onPartSuccess(null, what)
            } else {
                callback.onFailed(msg, what, ArrayList<UploadSourceInfo>())
            }
        }
    }


}
