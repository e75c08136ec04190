/*
 * Declares an upload token request that takes a media list string and a two-argument RxJava
 * callback.
 */
package com.baidu.flow.ioc.interfaces

import rx.functions.Action2

interface IUploadHander {
    fun sendTokenRequest(mediaList: String, callback: Action2<Any, String>)
}
