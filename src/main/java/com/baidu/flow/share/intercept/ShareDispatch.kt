/*
 * Builds a new chain of QQIntercept, WeiBoIntercept and WxIntercept for each call, all over one
 * ShareInfo. It returns the result of the first link that claims the channel, or null.
 */
package com.baidu.flow.share.intercept

import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo

class ShareDispatch {
    fun dispatch(shareInfo: ShareInfo):ShareBackInfo?{
        val list=ArrayList<BaseShareInterceptWithInfo>()
        list.add(QQIntercept(shareInfo))
        list.add(WeiBoIntercept(shareInfo))
        list.add(WxIntercept(shareInfo))
        InterceptChain().createInterceptChain(list[0],list,1)
        return list[0].dispatch()
    }
}
