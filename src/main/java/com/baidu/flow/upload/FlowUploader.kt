/*
 * The entry point for uploads; it hands out a new UploadBuilder on every call, so separate
 * builders share no state.
 */
package com.baidu.flow.upload

object FlowUploader {

    /**
     * 创建UploadBuilder builder模式创建builder
     */
    fun builder(): UploadBuilder = UploadBuilder()

}
