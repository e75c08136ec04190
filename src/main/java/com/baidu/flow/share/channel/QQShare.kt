/*
 * Shares to QQ and Qzone through the Tencent SDK by filling one reused Bundle with request keys
 * and passing it to shareToQQ or shareToQzone. Image, web and music shares each clear the Bundle
 * first and then put their own keys. A missing local image path is written back onto the ShareInfo
 * as the default share image. The channel string picks the target: in webShare, channel "5" hands
 * the whole request to musicShare. Every share returns a new empty ShareBackInfo, and the SDK
 * reports the result through the IUiListener taken from the ShareInfo.
 */
package com.baidu.flow.share.channel

import android.os.Bundle
import android.text.TextUtils

import com.baidu.flow.share.interfaces.IShare
import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo
import com.baidu.flow.share.utils.ShareConfig
import com.baidu.flow.share.utils.ShareUtils
import com.lorrofen.flow.common.ContextHolder
import com.tencent.tauth.Tencent

import java.util.ArrayList

/**
 * qq 相关封装
 */
class QQShare : IShare {

    /**
     * params is one Bundle kept for the life of this object; each share clears it before putting
     * its own keys.
     */
    private val tencent: Tencent = ShareConfig.getTencent()

    private val params = Bundle()

    //图片分享
    override fun imageShare(shareInfo: ShareInfo): ShareBackInfo {
        // Clearing first drops keys an earlier share left behind, such as title or targetUrl from
        // webShare, which would otherwise be sent with this image request.
        params.clear()
        // The default path is set on the caller's ShareInfo, so the caller sees the changed value
        // after the call.
        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }

        params.putInt("req_type", 5)
        params.putString("imageLocalUrl", shareInfo.getImageLocalUrl())
        params.putString("appName", ShareUtils.getAppName(ContextHolder.getContext()))

        //正常分享到Qzone设置
        if ("5" == shareInfo.getShareChannel()) {
            //设置分享时自动打开分享到QZone的对话框
            params.putInt("cflag", 1)
        }

        // share() sends the Bundle to QQ or Qzone according to the channel and share type.
        share(shareInfo)

        return ShareBackInfo()
    }

    //网页分享
    override fun webShare(shareInfo: ShareInfo): ShareBackInfo {
        params.clear()

        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }
        var backInfo: ShareBackInfo
        //专辑分享切支持Qzone
        if ("5" == shareInfo.getShareChannel()) {
            // Trace for channel "5": musicShare clears params again, and because "5" is not "4" it
            // takes its else branch and calls shareToQzone.
            backInfo = musicShare(shareInfo)
        } else {
            params.putInt("req_type", 1)
            params.putString("title", shareInfo.getTitle())
            params.putString("summary", shareInfo.getContent())
            params.putString("targetUrl", shareInfo.getLink())
            // This branch puts the local path under the imageUrl key, while imageShare puts it
            // under imageLocalUrl.
            params.putString("imageUrl", shareInfo.getImageLocalUrl())
            params.putString("appName", ShareUtils.getAppName(ContextHolder.getContext()))
            // The channel is not "5" here, so share() always takes its shareToQQ branch.
            share(shareInfo)

            backInfo = ShareBackInfo()
        }
        return backInfo
    }

    override fun miniProjectShare(shareInfo: ShareInfo): ShareBackInfo {
        // webShare's result is dropped and a new ShareBackInfo is returned instead.
        webShare(shareInfo)
        return ShareBackInfo()
    }

    //专辑分享到qq或qzone
    override fun musicShare(shareInfo: ShareInfo): ShareBackInfo {
        // This runs either when called directly or from webShare for channel "5", so it must
        // rebuild every key itself.
        params.clear()
        if (TextUtils.isEmpty(shareInfo.getImageLocalUrl())) {
            shareInfo.setImageLocalUrl(ShareConfig.getDefaultShareImagePath())
        }

        params.putString("title", shareInfo.getTitle())
        params.putString("summary", shareInfo.getContent())
        // The link comes from getTargetUrl here, while webShare's own branch uses getLink.
        params.putString("targetUrl", shareInfo.getTargetUrl())
        //分享好友
        if ("4" == shareInfo.getShareChannel()) {
            params.putString("imageLocalUrl", shareInfo.getImageLocalUrl())
            params.putInt("req_type", 1)
            params.putString("appName", ShareUtils.getAppName(ContextHolder.getContext()))
            // Channel "4" calls the SDK directly instead of going through share().
            tencent.shareToQQ(shareInfo.getActivity(), params, shareInfo.getIUiListener())
        } else {
            params.putInt("req_type", 1)
            val imageList = ArrayList<String>()
            imageList.add(shareInfo.getImageLocalUrl())
            // Every channel other than "4" goes to Qzone, which takes the image as a one-item
            // string list under imageUrl.
            params.putStringArrayList("imageUrl", imageList)
            tencent.shareToQzone(shareInfo.getActivity(), params, shareInfo.getIUiListener())
        }
        return ShareBackInfo()
    }

    /**
     * Sends the Bundle the caller has already filled. Channel "5" with share type "3" goes to QQ,
     * any other type on channel "5" goes to Qzone, and every other channel goes to QQ.
     */
    private fun share(info: ShareInfo) {
        //分享到朋友带上需要的参数信息
        if ("5" == info.getShareChannel()) {
            if ("3" == info.getShareType()) {
                tencent.shareToQQ(info.getActivity(), params, info.getIUiListener())
            } else {
                tencent.shareToQzone(info.getActivity(), params, info.getIUiListener())
            }
        } else {
            tencent.shareToQQ(info.getActivity(), params, info.getIUiListener())
        }
    }

}
