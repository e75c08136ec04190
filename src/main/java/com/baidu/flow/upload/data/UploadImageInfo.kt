/*
 * Describes one JPEG image to upload by storing its path and media type and attaching metadata
 * whose content type is image/jpeg.
 */
package com.baidu.flow.upload.data

import com.baidubce.services.bos.model.ObjectMetadata

class UploadImageInfo(path: String, mediaType: Int)
    : UploadSourceInfo() {

    init {
        this.path = path
        this.mediaType = mediaType

        objectMetadata = ObjectMetadata()

        objectMetadata!!.contentType = CONTENT_TYPE
    }

    companion object {
        private const val CONTENT_TYPE = "image/jpeg"
    }
}
