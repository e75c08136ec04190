/*
 * Opens the app with package com.baidu.wepod at its home page, or at a detail page built from a
 * URL's eid parameter, or opens the market listing when ClipboardUtils.isAppInstalled does not
 * report the package. openWepodDetail falls back to openWepodHome on any exception, and both fall
 * back to openMarketPage. openMarketPage checks canResolveIntent before launching.
 */
package com.lorrofen.flow.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.lorrofen.flow.common.model.SingleDetailEntity
import com.google.gson.Gson

object WepodLauncher {

    fun openMarketPage(context: Context) {
        val markIntent = Intent(Intent.ACTION_VIEW)
        markIntent.setData(Uri.parse("market://details?id=com.baidu.wepod"))
        // Without an activity that can handle the market intent, a toast is shown instead of
        // starting an activity.
        if (canResolveIntent(context, markIntent)) {
            context.startActivity(markIntent)
        } else {
            ToastUtils.show(context.getString(R.string.no_market))
        }
    }

    fun openWepodHome(context: Context) {
        if (ClipboardUtils.isAppInstalled(context, "com.baidu.wepod")) {
            val homeIntent = Intent(Intent.ACTION_VIEW)
            homeIntent.setData(Uri.parse("bdwepod://home"))
            context.startActivity(homeIntent)
        } else {
            openMarketPage(context)
        }
    }

    fun openWepodDetail(context: Context, targetUrl: String) {
        if (ClipboardUtils.isAppInstalled(context, "com.baidu.wepod")) {
            try {
                val uri = Uri.parse(targetUrl)
                val queryParameter = uri.getQueryParameter("eid")
                val detailUrlSchema:String
                if (!TextUtils.isEmpty(queryParameter)) {
                    val singleDetailEntity = SingleDetailEntity(queryParameter)
                    detailUrlSchema = "bdwepod://detail/singleSet?params=" + Gson().toJson(singleDetailEntity);
                } else {
                    detailUrlSchema = "bdwepod://home"
                }
                val homeIntent = Intent(Intent.ACTION_VIEW)
                homeIntent.setData(Uri.parse(detailUrlSchema))
                context.startActivity(homeIntent)
            } catch (e: Exception) {
                openWepodHome(context)
            }
        } else {
            openMarketPage(context)
        }
    }

    @SuppressLint("WrongConstant")
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // True when the package manager lists at least one activity for the intent.
        return context.packageManager.queryIntentActivities(intent, 1).size > 0
    }

}
