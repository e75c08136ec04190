/*
 * Uploads one local file to BOS object storage as a Runnable, taking path, bucket, key, client,
 * metadata and callback from the attached UploadSourceInfo. run() marks the task uploading, fires
 * the start callback, lets subclasses begin simulated progress, then makes the blocking putObject
 * call. After the call it sets the final status, finishes or stops the progress and reports to the
 * TaskCallback. Simulated progress runs on a main-looper Handler, climbs to 90 and is mapped into
 * this task's slice of the overall total. stop() may come from another thread, and the stopped
 * status keeps the final callbacks from firing.
 */
package com.baidu.flow.upload.task

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.baidu.flow.upload.callback.TaskCallback
import com.baidu.flow.upload.data.UploadErrorMessage
import com.baidu.flow.upload.data.UploadSourceInfo
import com.baidu.flow.upload.utils.LogUtils
import com.baidubce.BceServiceException
import com.baidubce.services.bos.BosClient
import com.baidubce.services.bos.model.ObjectMetadata
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.NetworkUtils
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * 描述：上传基本任务
 */
open class UploadFileTask : Runnable {
    /**
     * Every getter below reads this field live, so it must be set before run(); with no info,
     * filePath is null and the upload fails with the empty-path error.
     */
    var uploadInfo: UploadSourceInfo? = null

    val callback: TaskCallback?
        get() = uploadInfo?.callback

    /**
     * A blank path becomes null, so uploadFile records the local empty-name error instead of
     * building File("").
     */
    val filePath: String?
        get() = uploadInfo?.let {
            if (!TextUtils.isEmpty(it.path)) it.path else null
        }

    val bosUrl: String?
        get() = uploadInfo?.let {
            if (!TextUtils.isEmpty(it.bosUrl)) it.bosUrl else null
        }

    val bucket: String?
        get() = uploadInfo?.let {
            if (!TextUtils.isEmpty(it.bucket)) it.bucket else null
        }

    val bosKey: String?
        get() = uploadInfo?.let {
            if (!TextUtils.isEmpty(it.objKey)) it.objKey else null
        }

    val bosClient: BosClient?
        get() = uploadInfo?.bosClient

    val objectMetadata: ObjectMetadata?
        get() = uploadInfo?.objectMetadata

    protected var latch: CountDownLatch = CountDownLatch(1)
    /**
     * preStart replaces this with a fresh object on every run, updateErrorMessage fills it, and it
     * is what onFailed receives.
     */
    var errorMessage: UploadErrorMessage? = null


    /** ================================ status 相关 */
    @Volatile
    var status: Int = STATUS_READY
        /**
         * Each read and write is synchronized on this task, because the worker thread running
         * run() and the thread calling stop() both touch status.
         */
        @Synchronized
        get() {
            return field
        }
        @Synchronized
        set(value) {
            field = value
        }

    /** ================================ 进度相关 Start */
    val percentProgress: Int
        get() = uploadInfo?.progressPercentage ?: 0

    val progressUsed: Int
        get() = uploadInfo?.progressUsed ?: 0

    val isLastTask: Boolean
        get() = uploadInfo?.lastTask ?: false

    val isFirstTask: Boolean
        get() = uploadInfo?.firstTask ?: false

    val isRetryUpload: Boolean
        get() = uploadInfo?.isRetryUpload ?: false

    // 模拟进度
    internal var mIsProgressStart = false
    protected var mProgressAnimator: ValueAnimator? = null
    internal var mProgressValue = 0
    private val mProgressMax = 100
    /**
     * The animation stops at 90, so simulated progress never reports completion; only
     * finishPlayProgress emits the full 100.
     */
    internal val mProgressAnimatorMax = 90
    protected var mHandler = Handler(Looper.getMainLooper())
    @Volatile
    protected var mErrorCode: Int = ERROR_NO

    /**
     * A task already at STATUS_SUCCESS skips the upload and the start callback but still goes
     * through uploadEnd, so its success callbacks fire again.
     */
    override fun run() {
        val success: Boolean
        if (status == STATUS_SUCCESS) {
            success = true
        } else {
            preStart()
            success = uploadFile(filePath)
        }
        uploadEnd(success)
    }

    private fun preStart() {
        // A fresh errorMessage first, so text from an earlier run does not leak into this one; the
        // status is set before onStart so the callback sees UPLOADING.
        errorMessage = UploadErrorMessage()

        status = STATUS_UPLOADING
        onUploadStart()
        playProgress()
    }

    private fun uploadEnd(success: Boolean) {
        // The final status is set before progress and callbacks, so listeners see it; a stopped
        // task keeps its stopped status.
        if (status != STATUS_STOP) {
            status = if (success) STATUS_SUCCESS else STATUS_FAILED
        }
        if (success) {
            finishPlayProgress()
        } else {
            stopPlayProgress()
        }
        onUploadStop(success)
        notifySuccessOrFailed(success)
    }

    open fun playProgress() {}

    open fun onUploadStart() {
        if (callback != null) {
            // Only the first task of a batch fires onStart, so a multi-task upload reports its
            // start once.
            if (isFirstTask) {
                callback!!.onStart(this)
            }
        }
    }

    open fun onUploadStop(success: Boolean) {}

    /**
     * 更新错误信息
     */
    private fun updateErrorMessage(tag: String, msg: String?, type: Int?, isLocal: Boolean) {
        // Tag and message are always overwritten, so a later call replaces an earlier one. When no
        // network is available, the type is forced to NET_ERROR whatever type was passed.
        if (errorMessage == null) {
            errorMessage = UploadErrorMessage()
        }
        errorMessage?.apply {
            this.tag = tag
        }
        errorMessage?.apply {
            this.msg = if (isLocal) "端上问题 ：$msg" else msg
        }
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
            errorMessage?.apply {
                this.type = UploadErrorMessage.NET_ERROR
            }
        } else {
            errorMessage?.apply {
                this.type = type
            }
        }
    }

    // 上传方法
    protected open fun uploadFile(filePath: String?): Boolean {
        // An empty path records a LOCAL_ERROR and returns false without changing mErrorCode; every
        // other path sets mErrorCode before returning.
        if (TextUtils.isEmpty(filePath)) {
            updateErrorMessage("uploadFile", "上传文件名为空", UploadErrorMessage.LOCAL_ERROR, true)
        } else {
            val file = File(filePath!!)
            if (file.exists()) {
                try {
                    // putObject blocks this thread until it finishes; a missing bosClient throws
                    // inside the try and is recorded like any service exception.
                    if (null != objectMetadata) {
                        bosClient!!.putObject(bucket, bosKey, file, objectMetadata!!)
                    } else {
                        bosClient!!.putObject(bucket, bosKey, file)
                    }
                    LogUtils.error(TAG, "上传成功：" + bosUrl!!)
                    mErrorCode = ERROR_NO
                    return true
                } catch (e: Exception) {
                    // Recorded for every exception; the time-skew branch below then overwrites it
                    // with a more specific message.
                    updateErrorMessage("uploadFile", e.message, UploadErrorMessage.SERVICE_ERROR, false)
                    if (e is BceServiceException) {
                        val errorCode = e.errorCode
                        if (!TextUtils.isEmpty(errorCode) && TextUtils.equals(errorCode, "RequestTimeTooSkewed")) {
                            //端上时间问题导致上传失败
                            mErrorCode = ERROR_SYSTEM_TIME
                            updateErrorMessage("uploadFile", "系统时间设置导致上传失败=" + e.message, UploadErrorMessage.SERVICE_ERROR, false)
                            return false
                        }
                    }
                }
            } else {
                updateErrorMessage("uploadFile", "媒体文件不存在", UploadErrorMessage.SERVICE_ERROR, false)
            }
            // Reached when the file is missing or when an exception other than
            // RequestTimeTooSkewed was caught.
            mErrorCode = ERROR_UNKNOWN
        }
        return false
    }


    /**
     * stop() never touches the upload itself; a running putObject continues, but uploadEnd keeps
     * STATUS_STOP and notifySuccessOrFailed then sends nothing.
     */
    open fun stop() {
        if (status == STATUS_SUCCESS || status == STATUS_STOP) {
            return
        }
        stopPlayProgress()
        status = STATUS_STOP
    }

    protected fun notifySuccessOrFailed(success: Boolean) {
        // Failure is reported by each failing task, while onSuccess fires only for the last task
        // and is given an empty list.
        if (status == STATUS_STOP || callback == null) {
            return
        }
        resetProgressValue()
        // Image tasks report code 400 and all other tasks 500.
        val code = if (this is UploadImageTask) 400 else 500
        if (success) {
            callback?.onPartSuccess(this, code)
            if (isLastTask) {
                callback?.onSuccess(this, ArrayList<UploadSourceInfo>())
            }
        } else {
            callback?.onFailed(errorMessage, code, ArrayList<UploadSourceInfo>())
        }
    }


    /** ================================ 模拟进度处理 Start */

    fun startPlayProgress(duration: Long) {
        // ValueAnimator needs a Looper thread, so setup runs on the main looper. The listener
        // forwards only changed integer values and goes silent once mIsProgressStart is cleared.
        mHandler.post {
            if (mIsProgressStart) {
                return@post
            }
            mIsProgressStart = true
            mProgressValue = 0
            notifyProgressResult(mProgressValue)

            mProgressAnimator = ValueAnimator.ofInt(0, mProgressAnimatorMax)
            mProgressAnimator!!.duration = duration
            mProgressAnimator!!.addUpdateListener {
                if (mIsProgressStart) {
                    val intValue = it.animatedValue as Int
                    if (mProgressValue != intValue) {
                        mProgressValue = intValue
                        notifyProgressResult(mProgressValue)
                    }
                }
            }
            mProgressAnimator!!.start()
        }
    }

    fun playProgressByPercent(progress: Int) {
        // Only values strictly above the current one and at most 100 are accepted, so progress
        // never goes back. With the current value at 40, 35 and 40 are dropped, 60 is taken and
        // 120 is dropped.
        if (progress == mProgressValue || progress <= mProgressValue || progress > mProgressMax) {
            return
        }
        // Stored on the caller's thread before posting, so a quick next call is compared against
        // it. The posted step cancels the animator so simulated values stop competing with real
        // ones.
        mProgressValue = progress
        mHandler.post {
            if (mProgressAnimator != null && mProgressAnimator!!.isRunning) {
                mProgressAnimator!!.cancel()
            }
            notifyProgressResult(mProgressValue)
        }
    }

    internal fun notifyProgressResult(value: Int) {
        if (callback != null) {
            // Multiplying before the integer division keeps small shares from truncating to zero;
            // with progressUsed 20, percentProgress 30 and value 90 the result is 20 + 2700 / 100
            // = 47.
            val finalProgress = progressUsed + percentProgress * value / 100
            callback!!.onProgress(this, finalProgress)
        }
    }

    fun stopPlayProgress() {
        // Posted to the main looper so it is ordered after a pending startPlayProgress post;
        // clearing the flag silences any updates the animator still delivers.
        mHandler.post {
            mIsProgressStart = false
            if (mProgressAnimator != null) {
                mProgressAnimator!!.cancel()
            }
        }
    }

    protected fun finishPlayProgress() {
        // mIsProgressStart stays true here, so a later startPlayProgress on this task returns
        // early.
        mHandler.post {
            if (mProgressAnimator != null && mProgressAnimator!!.isRunning) {
                mProgressAnimator!!.cancel()
            }
            notifyProgressResult(mProgressMax)
        }
    }

    fun resetProgressValue() {
        // Only the stored value is reset; the animator and mIsProgressStart are left as they are.
        mProgressValue = 0
    }

    companion object {
        private var TAG = "Upload_File"
        /**
         * A task moves READY, UPLOADING, then SUCCESS or FAILED, unless stop() sets STOP, which
         * uploadEnd then keeps.
         */
        val STATUS_READY: Int = 1
        val STATUS_UPLOADING: Int = 2
        val STATUS_STOP: Int = 3
        val STATUS_SUCCESS: Int = 4
        val STATUS_FAILED: Int = 5

        val ERROR_UNKNOWN: Int = 1
        val ERROR_NETWORK: Int = 2 // 无网络
        val ERROR_NO: Int = 0
        val ERROR_SYSTEM_TIME: Int = 4 // 系统时间配置错误
    }
}
