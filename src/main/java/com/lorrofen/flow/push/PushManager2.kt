package com.lorrofen.flow.push

import android.content.Context
import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.data.http.ResponseCallback
import com.lorrofen.flow.data.model.CommonResponse
import com.lorrofen.flow.data.model.common.CommonPostBody
import com.lorrofen.flow.data.model.login.request.PushDeviceTokenRequest
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * 推送: registers this device with Umeng push and reports its device token to our server
 * (/user/report/appPushDevice) when it is new, or once a day.
 */
class PushManager2 private constructor() {

    companion object {
        private const val UPLOAD_PERIOD_SECONDS = 24 * 60 * 60L
        private val instance = PushManager2()

        fun getInstance(): PushManager2 = instance
    }

    fun openPush2(context: Context) {
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                deviceToken?.let { uploadUmengToken(it) }
            }

            override fun onFailure(s: String?, s1: String?) {
            }
        })
    }

    private fun uploadUmengToken(deviceToken: String) {
        val pushData = FlowApplication.getPushDataProvider()
        if (deviceToken == pushData.umengDeviceToken && !pushData.checkTimestamp(pushData.uploadUMDeviceTokenTimestamp, UPLOAD_PERIOD_SECONDS)) {
            return
        }
        val request = PushDeviceTokenRequest(pushData.huaweiDeviceToken, deviceToken)
        FlowApplication.getHttpManager().userService.uploadPushDeviceToken(CommonPostBody(request))
                .enqueue(object : ResponseCallback<CommonResponse>() {
                    override fun success(response: CommonResponse?) {
                        pushData.umengDeviceToken = deviceToken
                        pushData.uploadUMDeviceTokenTimestamp = System.currentTimeMillis()
                        pushData.saveData()
                    }
                })
    }
}
