/*
 * The chain link that accepts shareChannel "1" or "2" and shares through a new WxShare; any other
 * channel passes on to its successor.
 */
package com.baidu.flow.share.intercept

import com.baidu.flow.share.channel.WxShare
import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareInfo

class WxIntercept(mShareInfo: ShareInfo) : BaseShareInterceptWithInfo(mShareInfo) {
    override fun intercept(): Boolean? {
        return "1" == mShareInfo.shareChannel || "2" == mShareInfo.shareChannel
    }

    override fun createRealShare(): IShare {
        return WxShare()
    }

}
