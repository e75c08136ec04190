package com.baidu.flow.ioc.interfaces

import rx.functions.c

interface IUploadHander {
    /**
     * Results are delivered through callback rather than a return value.
     */
    fun sendTokenRequest(mediaList: String, callback: c<Any, String>)
}
