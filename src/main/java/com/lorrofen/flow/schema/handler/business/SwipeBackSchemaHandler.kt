/*
 * Claims "new_webview" links whose path is "/swipeBack" when buildCommonData succeeds, and then
 * does nothing with them, so such links are accepted and dropped silently.
 */
package com.lorrofen.flow.schema.handler.business

import android.net.Uri
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler
import com.lorrofen.flow.schema.handler.data.CommonData

class SwipeBackSchemaHandler : SingleHostSchemaHandler("new_webview") {
    override fun handleUri(uri: Uri, commonData: CommonData) {

    }

    override fun canHandle(uri: Uri): Boolean {
        return ("new_webview" == uri.host) && "/swipeBack" == uri.path && buildCommonData(uri) != null
    }

    companion object {

    }
}
