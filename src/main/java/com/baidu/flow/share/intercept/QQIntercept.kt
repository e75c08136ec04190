/*
 * The chain link that accepts shareChannel "4" or "5" and hands the work to a new QQShare; the
 * base class does the routing by share type.
 */
package com.baidu.flow.share.intercept

import com.baidu.flow.share.channel.QQShare
import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareInfo

class QQIntercept(mShareInfo: ShareInfo) : BaseShareInterceptWithInfo(mShareInfo) {

    override fun intercept(): Boolean? {
        return "4" == mShareInfo.shareChannel||"5" == mShareInfo.shareChannel
    }

    override fun createRealShare(): IShare {
        return QQShare()
    }
}
