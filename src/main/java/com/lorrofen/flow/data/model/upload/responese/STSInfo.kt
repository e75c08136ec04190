/*
 * Mutable holder for upload targets plus a temporary key pair, session token and expiration.
 */
package com.lorrofen.flow.data.model.upload.responese

class STSInfo {
    var data: MutableList<UploadObject>? = null
    var expiration: Long = 0
    var accessKeyId: String? = ""
    var secretAccessKey: String? = ""
    var sessionToken: String? = ""
}
