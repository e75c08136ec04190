/*
 * Routes a share request down a chain of handlers that all hold the same ShareInfo. dispatch asks
 * each link through intercept whether it owns the request's shareChannel. The first link that
 * accepts runs handler, which builds its concrete IShare and picks the method to call from
 * shareType. The four overrides just forward to that IShare.
 */
package com.baidu.flow.share.intercept

import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo

abstract class BaseShareInterceptWithInfo(protected var mShareInfo:ShareInfo) : IShare  {

    //实现责任链的核心
    var mBaseShareInterceptWithInfo: BaseShareInterceptWithInfo?=null
    /**
     * Only handler assigns this, so the forwarding overrides below work only after handler has
     * run.
     */
    private lateinit var mIShare: IShare

    protected abstract fun intercept(): Boolean?

    protected abstract fun createRealShare(): IShare

    /**
     * shareType "1" to "4" selects mini program, web, image or music sharing; any other value
     * returns a new, empty ShareBackInfo.
     */
    protected fun  handler(): ShareBackInfo {
        mIShare=createRealShare()
        when(mShareInfo.shareType){
            "1"-> return miniProjectShare(mShareInfo)
            "2"->return webShare(mShareInfo)
            "3"->return imageShare(mShareInfo)
            "4"->return musicShare(mShareInfo)
        }
        return ShareBackInfo()
    }

    fun dispatch(): ShareBackInfo? {
        var shareBackInfo:ShareBackInfo? = null
        if (intercept()!!) {
            shareBackInfo = handler()
        } else {
            // A declining link with no successor ends the walk, and dispatch then returns null.
            if (mBaseShareInterceptWithInfo != null) {
                shareBackInfo = mBaseShareInterceptWithInfo?.dispatch()
            }
        }
       //所有的拦截器都没有查到
        return shareBackInfo
    }

    override fun imageShare(shareInfo: ShareInfo): ShareBackInfo {
        return mIShare.imageShare(shareInfo)
    }

    override fun webShare(shareInfo: ShareInfo): ShareBackInfo {
        return mIShare.webShare(shareInfo)
    }

    override fun miniProjectShare(shareInfo: ShareInfo): ShareBackInfo {
        return mIShare.miniProjectShare(shareInfo)
    }

    override fun musicShare(shareInfo: ShareInfo): ShareBackInfo {
        return mIShare.musicShare(shareInfo)
    }
}
