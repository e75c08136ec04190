/*
 * Runs the base upload unchanged, but starts simulated progress when the upload begins, which the
 * base does not do; the base class reports it with code 400.
 */
package com.baidu.flow.upload.task

class UploadImageTask : UploadFileTask() {

    override fun onUploadStart() {
        super.onUploadStart()
    }

    override fun onUploadStop(success: Boolean) {
        super.onUploadStop(success)
    }

    override fun uploadFile(filePath: String?): Boolean {
        return super.uploadFile(filePath)
    }

    override fun playProgress() {
        super.playProgress()
        // 500..999 ms of simulated progress
        startPlayProgress(((Math.random() * 500).toInt() + 500).toLong())
    }
}
