/*
 * Serializable, mutable record pairing a localPath with its bosUrl, objKey and bucket values.
 */
package com.lorrofen.flow.data.model.upload.responese

import java.io.Serializable

class UploadObject(var localPath: String, var bosUrl: String, var objKey: String, var bucket: String) : Serializable
