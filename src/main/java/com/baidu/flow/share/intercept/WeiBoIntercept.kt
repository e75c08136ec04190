/*
 * The chain link that accepts only shareChannel "3" and builds a WeiBoShare from the ShareInfo's
 * activity, so that activity is read only when this link accepts.
 */
package com.baidu.flow.share.intercept

import com.baidu.flow.share.channel.WeiBoShare
import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareInfo

class WeiBoIntercept(mShareInfo: ShareInfo) : BaseShareInterceptWithInfo(mShareInfo) {

    override fun intercept(): Boolean? {
        return "3" == mShareInfo.shareChannel
    }

    override fun createRealShare(): IShare {
        return WeiBoShare(mShareInfo.activity)
    }
}
