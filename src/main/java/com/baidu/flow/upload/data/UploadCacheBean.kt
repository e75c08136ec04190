package com.baidu.flow.upload.data

import android.text.TextUtils
import com.baidubce.services.bos.model.PartETag

/**
 * 视频分片上传的进程内缓存：uploadId、已上传分片的ETag以及是否已合并，同一视频重传时据此续传
 */
class UploadCacheBean {
    var videoPath: String? = null

    var videoPathMd5: String? = null

    var uploadId: String? = null

    lateinit var parts: MutableList<PartETag>

    var completeMultipartUpload: Boolean = false

    /**
     * 仅在没有分片列表时建立，已缓存的续传信息保留
     */
    fun initBean() {
        if (!::parts.isInitialized) {
            parts = ArrayList()
        }
    }

    /**
     * 换了视频（路径或md5不同）时清掉上一个视频的续传信息
     */
    fun updateNewVideo(path: String?, md5: String?) {
        if (!TextUtils.equals(videoPath, path) || !TextUtils.equals(videoPathMd5, md5)) {
            uploadId = null
            getUpLoadIdReset()
        }
        videoPath = path
        videoPathMd5 = md5
    }

    /**
     * 新申请了uploadId，旧的分片与合并状态不再有效
     */
    fun getUpLoadIdReset() {
        parts.clear()
        completeMultipartUpload = false
    }
}
