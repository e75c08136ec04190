/*
 * Accepts "new_webview" links whose path is "/initTitleView" and uses them to set up the title bar
 * of the current SimpleShareWebViewActivity. handleUri checks the foreground activity.
 * loadTitleView URL-decodes and parses the "params" JSON into WebViewSchemaData, attaches the
 * callback, and passes the result, wrapped in TitleInitFromSchema, to activity.initViewFromSchema.
 */
package com.lorrofen.flow.schema.handler.business

import android.net.Uri
import com.lorrofen.flow.common.ContextHolder
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.schema.handler.BaseSchemaHandler
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler
import com.lorrofen.flow.schema.handler.data.CommonData
import com.lorrofen.flow.schema.handler.data.WebViewSchemaData
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity
import com.lorrofen.flow.webview.schemahandle.TitleInitFromSchema
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class TitleViewSchemaHandler : SingleHostSchemaHandler("new_webview") {

    override fun canHandle(uri: Uri): Boolean {
        return ("new_webview" == uri.host) && "/initTitleView" == uri.path && buildCommonData(uri) != null
    }

    override fun handleUri(uri: Uri, commonData: CommonData) {
        val activity = ContextHolder.getActivity()
        // Links that arrive while another activity is in front, or while this one is finishing,
        // are ignored without error.
        if (activity != null && !activity.isFinishing && activity is SimpleShareWebViewActivity) {
            loadTitleView(uri, activity)
        }
    }

    private fun loadTitleView(uri: Uri, activity: SimpleShareWebViewActivity) {
        val params = BaseSchemaHandler.getQueryValue(uri, "params")
        val callback = BaseSchemaHandler.getQueryValue(uri, "callback")
        var paramsDecode: String? = null
        try {
            // A missing params value or a failed decode leaves null; Gson then returns null, so
            // the title view is not initialized.
            paramsDecode = if (params == null) null else URLDecoder.decode(params, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val webSchemaData = JsonUtils.getPlainGson().fromJson(paramsDecode, WebViewSchemaData::class.java)
        if (webSchemaData != null) {
            // The callback is stored raw, not URL-decoded like params, and is null when the link
            // has none.
            webSchemaData.callback = callback
            val data = TitleInitFromSchema(webSchemaData)
            activity.initViewFromSchema(data)
        }
    }

    companion object {

    }
}
