package com.baidu.flow.upload.data

/**
 * 上传失败信息：失败环节(tag)、描述(msg)与错误类型(type)
 */
class UploadErrorMessage {
    var tag: String? = null

    var msg: String? = null

    var type: Int? = null

    companion object {
        const val LOCAL_ERROR = 1
        const val SERVICE_ERROR = 2
        const val NET_ERROR = 3
    }
}
