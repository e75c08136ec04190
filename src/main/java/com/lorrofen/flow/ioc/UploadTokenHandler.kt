/*
 * Requests an upload token for a media list. The list is wrapped in TokenRequest and
 * CommonPostBody and sent asynchronously through the feed service, and the result is delivered
 * through TokenCallback.
 */
package com.lorrofen.flow.ioc

import com.baidu.flow.ioc.interfaces.IUploadHander
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.data.model.common.CommonPostBody
import com.lorrofen.flow.data.model.upload.request.TokenRequest
import rx.functions.Action2

/**
 * Describe:获取token的接口
 */
@Service
@Singleton
class UploadTokenHandler : IUploadHander{
    override fun sendTokenRequest(mediaList: String, callback: Action2<Any, String>) {
        val requestEntity = TokenRequest(mediaList)
        FlowApplication.getHttpManager().feedService.requestToken(CommonPostBody(requestEntity)).enqueue(TokenCallback(callback))
    }

}
