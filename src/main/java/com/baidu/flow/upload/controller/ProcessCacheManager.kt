/*
 * Holds one process-wide UploadCacheBean, built lazily on the first getInstance call and
 * initialised once in the constructor.
 */
package com.baidu.flow.upload.controller

import com.baidu.flow.upload.data.UploadCacheBean

/**
 * 进程内单例，持有上传缓存信息
 */
class ProcessCacheManager private constructor() {
    var uploadCacheBean : UploadCacheBean = UploadCacheBean()

    init {
        uploadCacheBean.initBean()
    }

    companion object {
        /**
         * The volatile field and the second null check inside the lock let concurrent first
         * callers create only one instance.
         */
        @Volatile
        private var instance: ProcessCacheManager? = null
        fun getInstance(): ProcessCacheManager? {
            if (instance == null) {
                synchronized(ProcessCacheManager::class.java) {
                    if (instance == null) {
                        instance = ProcessCacheManager()
                    }
                }
            }
            return instance
        }
    }


}
