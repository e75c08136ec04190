/*
 * Describes one MP4 video to upload, with content type video/mp4 and width and height fields that
 * start at 0.
 */
package com.baidu.flow.upload.data

import com.baidubce.services.bos.model.ObjectMetadata

class UploadVideoInfo(path: String, mediaType: Int)
    : UploadSourceInfo() {

    init {
        this.path = path
        this.mediaType = mediaType
        objectMetadata = ObjectMetadata()
        this.objectMetadata!!.contentType = CONTENT_TYPE
    }

    var width: Int = 0

    var height: Int = 0

    companion object {
        private const val CONTENT_TYPE = "video/mp4"
    }
}
