package com.baidu.flow.upload.threadpool

import com.baidu.flow.upload.task.UploadFileTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 上传线程池：任务按提交顺序逐个执行，cancel停止正在上传的任务并丢弃尚未开始的任务
 */
class UploadThreadPool {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val submitted = ArrayList<Pair<UploadFileTask, Future<*>>>()

    fun execute(task: UploadFileTask) {
        synchronized(submitted) {
            submitted.add(Pair(task, executor.submit(task)))
        }
    }

    fun cancel() {
        synchronized(submitted) {
            for ((task, future) in submitted) {
                task.stop()
                future.cancel(false)
            }
            submitted.clear()
        }
    }
}
