/*
 * Holds the state of one upload item: its source path and media type, temporary credentials,
 * bucket and object key, progress, callback and client. Subclasses set the path and an
 * ObjectMetadata with a fixed content type. equals and hashCode then identify an item by its path
 * plus its content type.
 */
package com.baidu.flow.upload.data

import android.text.TextUtils
import com.baidu.flow.upload.callback.TaskCallback
import com.baidubce.services.bos.BosClient
import com.baidubce.services.bos.model.ObjectMetadata

abstract class UploadSourceInfo {
    var path: String? = null

    var mediaType: Int? = null

    var firstTask: Boolean? = null

    var lastTask: Boolean? = null

    var accessKeyId: String? = ""

    var secretAccessKey: String? = ""

    var sessionToken: String? = ""

    var expiration: Long = 0

    var bucket: String? = null

    var objKey: String? = null

    var bosUrl: String? = null

    var isRetryUpload: Boolean? = false

    var objectMetadata: ObjectMetadata? = null

    var progressUsed: Int? = null

    var progressPercentage: Int? = null
    var callback: TaskCallback? = null

    var bosClient: BosClient? = null

    /**
     * Items with an empty path, or with missing metadata on either side, are never equal, not even
     * to themselves; otherwise equal paths and equal content types decide.
     */
    override fun equals(other: Any?): Boolean {

        if (other !is UploadSourceInfo) {
            return false
        }

        if (!TextUtils.isEmpty(this.path) && objectMetadata != null && other.objectMetadata != null) {

            if (this === other) {
                return true
            }

            return this.path == other.path && TextUtils.equals(objectMetadata?.contentType, other.objectMetadata?.contentType)
        }

        return false
    }

    override fun hashCode(): Int {
        // True when there is no path or content type to hash, so the identity hash from super is
        // used instead; for example, path "/a.jpg" with "image/jpeg" hashes the string
        // "/a.jpgimage/jpeg".
        val result = TextUtils.isEmpty(this.path) || objectMetadata == null ||
                TextUtils.isEmpty(objectMetadata!!.contentType)

        return if (result) {
            super.hashCode()
        }
        else {
            // hash of the path concatenated with the content type
            (this.path + objectMetadata!!.contentType).hashCode()
        }
    }
}
