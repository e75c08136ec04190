/*
 * Collects upload tasks and a callback, then starts an UploadManager with them. Both addTask forms
 * filter out invalid entries first. The first valid batch becomes the held list, and later batches
 * append only the items it does not already contain. startUpload wraps the current list and
 * callback in an UploadHandler; if no valid task was ever added, the list passed is null.
 */
package com.baidu.flow.upload

import android.text.TextUtils
import com.baidu.flow.upload.callback.TaskCallback
import com.baidu.flow.upload.callback.UploadCallback
import com.baidu.flow.upload.controller.UploadManager
import com.baidu.flow.upload.data.UploadHandler
import com.baidu.flow.upload.data.UploadSourceInfo

class UploadBuilder {

    /**
     * Stays null until an addTask call brings at least one valid entry.
     */
    private var taskList: MutableList<UploadSourceInfo>? = null
    private var uploadCallBack: UploadCallback? = null

    /**
     * Returns the UploadCallback as its TaskCallback supertype.
     */
    fun getUploadCallback(): TaskCallback? {
        return uploadCallBack
    }

    fun addTask(tasks: MutableList<UploadSourceInfo>): UploadBuilder {
        // The filter removes entries from this very list, and the first valid list is kept as the
        // builder's own, so the caller's list is both changed and shared.
        val task = checkInvalidData(tasks)
        //"有效数据为空，则不添加"
        if (task == null || task.size <= 0) {
            return this
        }
        if (taskList != null) {
            //过滤相同内容
            task.forEach { if (!taskList!!.contains(it)) taskList!!.add(it) }
        } else {
            taskList = task
        }
        return this
    }

    fun addTask(vararg tasks: UploadSourceInfo): UploadBuilder {
        // The varargs are copied into a new ArrayList before filtering, so the caller's array is
        // never changed.
        val task = checkInvalidData(*tasks)
        //"有效数据为空，则不添加"
        if (task == null || task.size <= 0) {
            return this
        }
        if (taskList != null) {
            //过滤相同内容
            task.forEach { if (!taskList!!.contains(it)) taskList!!.add(it) }
        } else {
            taskList = task
        }
        return this
    }

    fun setUploadCallback(uploadCallback: UploadCallback): UploadBuilder {
        this.uploadCallBack = uploadCallback
        return this
    }

    /**
     * Each call creates a separate UploadManager and UploadHandler over the builder's current
     * tasks and callback.
     */
    fun startUpload(): UploadManager {
        val taskManager = UploadManager()
        val uploadHandler = UploadHandler(taskList, uploadCallBack)
        taskManager.startUpload(uploadHandler)
        return taskManager
    }

    /**
     * 校验所添加的任务是否为有效值，去除空值、路径为空以及ObjectMetadata的ContentType为空的任务
     * @param sourceInfos 待校验的源
     */
    private fun checkInvalidData(vararg sourceInfos: UploadSourceInfo?): MutableList<UploadSourceInfo>? {
        if (sourceInfos == null) {
            return null
        }
        // Copying into an ArrayList gives the shared filter a mutable list that it can remove
        // from.
        return checkInvalidData(ArrayList<UploadSourceInfo>(
                sourceInfos.asList() as Collection<UploadSourceInfo>))
    }

    private fun checkInvalidData(taskList: MutableList<UploadSourceInfo>?)
            : MutableList<UploadSourceInfo>? {
        if (taskList == null) {
            return null
        }
        // Removing through the iterator lets the list be filtered in place without skipping
        // elements. An entry with no objectMetadata is kept. For example, [a with path "", b with
        // path "x" and no metadata] leaves [b].
        val it = taskList.iterator()
        while (it.hasNext()) {
            val sourceInfo: UploadSourceInfo? = it.next()
            if (sourceInfo == null) {
                it.remove()
            } else if (TextUtils.isEmpty(sourceInfo.path)) {
                it.remove()
            } else if (sourceInfo.objectMetadata != null &&
                    TextUtils.isEmpty(sourceInfo.objectMetadata?.contentType)) {
                it.remove()
            }
        }
        return taskList
    }


}
