/*
 * Describes one zip archive to upload. Its content type is application/zip, so it never equals an
 * image or video item with the same path.
 */
package com.baidu.flow.upload.data

import com.baidubce.services.bos.model.ObjectMetadata

class UploadZipFileInfo(path: String, mediaType: Int)
    : UploadSourceInfo() {

    companion object {
        private const val CONTENT_TYPE = "application/zip"
    }

    init {
        this.path = path
        this.mediaType = mediaType

        objectMetadata = ObjectMetadata()

        this.objectMetadata!!.contentType = CONTENT_TYPE
    }
}
