/*
 * An IUploadHander whose token request only writes an info log under the tag upload_default and
 * never calls the callback.
 */
package com.baidu.flow.ioc.defaultimpl

import android.util.Log

import com.baidu.flow.ioc.interfaces.IUploadHander

import rx.functions.Action2

class DefaultUploadHandler : IUploadHander {
    override fun sendTokenRequest(mediaList: String, callback: Action2<Any, String>) {
        Log.i("upload_default","走默认了")
    }



}
