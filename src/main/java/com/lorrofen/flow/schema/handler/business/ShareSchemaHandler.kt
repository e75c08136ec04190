/*
 * Handles "new_webview" links whose path is "/setShare". The "params" query value is URL-decoded,
 * parsed as JSON into SchemaShareInfoData, and then either shown in a share dialog or shared
 * straight to one channel. canHandle gates on host, path and buildCommonData. handleUri prepares
 * the share config and dispatches on channel. The channel path picks a per-channel block, may
 * download its icon to a local file, and finishes in shareWithImage, which builds a ShareInfo for
 * ShareApi.immediateShare. Nothing is shared unless ContextHolder has a current activity.
 */
package com.lorrofen.flow.schema.handler.business

import android.net.Uri
import android.text.TextUtils
import com.baidu.flow.share.ShareApi
import com.baidu.flow.share.ShareDialog
import com.baidu.flow.share.model.BaseSchemaShareInfoData
import com.baidu.flow.share.model.SchemaShareInfoData
import com.baidu.flow.share.model.ShareInfo
import com.baidu.flow.share.utils.ShareConfig
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.image.type.OfflineType
import com.lorrofen.flow.download2.LoadCallback
import com.lorrofen.flow.download2.LoaderFactory
import com.lorrofen.flow.schema.handler.BaseSchemaHandler
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler
import com.lorrofen.flow.schema.handler.data.CommonData
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ShareSchemaHandler : SingleHostSchemaHandler(schemeHost) {

    override fun canHandle(uri: Uri): Boolean {
        // All three checks must pass, so a "new_webview" link with another path, such as
        // "/swipeBack" or "/initTitleView", is left to the handler for that path.
        return ShareSchemaHandler.schemeHost == uri.host && ShareSchemaHandler.setSharePath == uri.path && buildCommonData(uri) != null
    }

    override fun handleUri(uri: Uri, commonData: CommonData) {
        // This runs before the activity check, so the config is set up even when no activity
        // exists and nothing is shared.
        ShareConfig.shareInit()
        if (ContextHolder.getActivity() != null) {
            val params = BaseSchemaHandler.getQueryValue(uri, ShareSchemaHandler.paramsKey)
            var paramsDecode: String? = null
            try {
                // A missing key or a failed decode leaves paramsDecode null; Gson returns null for
                // null input, so the check below ends handling.
                paramsDecode = if (params == null) null else URLDecoder.decode(params, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            val data: SchemaShareInfoData? = JsonUtils.getPlainGson().fromJson(paramsDecode, SchemaShareInfoData::class.java)
            // Both branches dereference data.shareInfo, so it must be present as well as data.
            if (data == null || data.shareInfo == null) {
                return
            }
            // Channel "0" opens the share dialog, any other channel shares right away
            if ("0" == data.channel) {
                shareDirect(data)

            } else {
                shareByChannel(data)
            }
        }
    }

    private fun shareDirect(data: SchemaShareInfoData) {
        showShareDialog2(data)
    }

    private fun showShareDialog2(data: SchemaShareInfoData) {
        val info = ShareInfo.builder()
                .schemaShareInfoData(data)
                .title(data.shareInfo.title)
                .netIconUrl(data.shareInfo.imageUrl)
                .generateSharedImagesUrl(data.shareInfo.getGenerateSharedImages(data.shareInfo.generateSharedImages))
                .copyLink(data.shareInfo.getRealLink(data.shareInfo.cLinkUrl))
                .build()

        // Null control lists are replaced with empty ones, so the dialog's ShareInfo gets a
        // non-null list for both controls.
        if (data.shareInfo.showFirstShareControl != null) {
            info.showFirstShareControl = data.shareInfo.showFirstShareControl as ArrayList<String>
        } else {
            info.showFirstShareControl = ArrayList()
        }
        if (data.shareInfo.showSecondShareControl != null) {
            info.showSecondShareControl = data.shareInfo.showSecondShareControl as ArrayList<String>
        } else {
            info.showSecondShareControl = ArrayList()
        }
        ShareDialog.of().showShareDialog(ContextHolder.getActivity(), info, null, true).dialog.show()
    }

    private fun shareByChannel(data: SchemaShareInfoData) {
        var shareInfoData: BaseSchemaShareInfoData? = null
        when {
            // The channel code picks the per-channel block, e.g. "3" picks weiBo; an unknown code
            // such as "7", or a null channel, falls back to the top-level shareInfo.
            data.channel != null -> when (data.channel) {
                "1" -> shareInfoData = data.shareInfo.weixinFriend
                "2" -> shareInfoData = data.shareInfo.weixinMoments
                "3" -> shareInfoData = data.shareInfo.weiBo
                "4" -> shareInfoData = data.shareInfo.qqFriend
                "5" -> shareInfoData = data.shareInfo.qqZone
                else -> shareInfoData = data.shareInfo
            }
            else -> shareInfoData = data.shareInfo
        }

        // A channel whose block was absent from the JSON ends sharing here, with no dialog or
        // message.
        if (shareInfoData == null) {
            return
        }
        // A per-channel block is given the top-level shareInfo; the fallback ShareInfoBean is
        // skipped because it already is that top-level object.
        if (shareInfoData !is SchemaShareInfoData.ShareInfoBean) {
            shareInfoData!!.setBaseSchemaShareInfoData(data.shareInfo)
        }
        // With no icon, sharing goes ahead at once with an empty image path and no download.
        if (TextUtils.isEmpty(shareInfoData!!.icon)) {
            shareWithImage(data, shareInfoData, "")
        } else {
            // Copying to a non-null val lets the callbacks below use the block without further
            // null assertions.
            val baseInfo: BaseSchemaShareInfoData = shareInfoData
            LoaderFactory.newOfflineLoader(ContextHolder.getActivity(), shareInfoData.icon, OfflineType.FOLLOW, ContextHolder.getActivity().getString(R.string.text_loading_btn_tip))
                    .start(object : LoadCallback.DefaultLoadCallback() {
                        override fun success(localImagePath: String) {
                            shareWithImage(data, baseInfo, localImagePath)
                        }

                        // A failed download still shares, just with an empty image path.
                        override fun fail() {
                            shareWithImage(data, baseInfo, "")
                        }
                    })
        }
    }

    /**
     * The channel comes from the outer data, while the text fields come from data1, the chosen
     * block; the generated-image URL and copy link always come from the top-level shareInfo.
     */
    private fun shareWithImage(data: SchemaShareInfoData, data1: BaseSchemaShareInfoData, imagePath: String) {
        val info = ShareInfo.builder()
                .shareChannel(data.channel)
                .title(data1.title)
                .isFromSchema(true)
                .content(data1.content)
                .imageLocalUrl(imagePath)
                .targetUrl(data1.link)
                .link(data1.link)
                .shareType(data1.type)
                .userName(data1.userName)
                .path(data1.path)
                .isFromSchema(true)
                .generateSharedImagesUrl(data.shareInfo.getGenerateSharedImages(data.shareInfo.generateSharedImages))
                .copyLink(data.shareInfo.getRealLink(data.shareInfo.cLinkUrl))
                .build()
        ShareApi.immediateShare(ContextHolder.getActivity(), null, info)
    }

    companion object {
        private var schemeHost = "new_webview"
        private var setSharePath = "/setShare"
        private var paramsKey = "params"
    }
}
