/*
 * Handles push-notification hooks: routing a push's scheme, reporting login state and clearing the
 * launcher badge. It is registered as a singleton service through annotations.
 */
package com.lorrofen.flow.ioc

import android.content.Context
import android.text.TextUtils
import com.baidu.flow.ioc.interfaces.IPushHandler
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.launcherbadge.BadgeManager
import com.lorrofen.flow.schema.MainPageJumpType
import com.lorrofen.flow.schema.SchemeInfo
import com.lorrofen.flow.schema.SchemeRouter
import com.lorrofen.flow.utils.pageinfo.PageFlowTracker

/**
 * Describe:推送处理
 */
@Service
@Singleton
class PushHandlerImpl : IPushHandler {
    override fun pushSchemaJump(context: Context, flowSchema: String, pushId: String) {
        // Both values must be non-empty, or the push is ignored without notice. Routing uses jump
        // type ALWAYS and records the push id as the source.
        if (!TextUtils.isEmpty(flowSchema) && !TextUtils.isEmpty(pushId)) {
            val schemeInfo = SchemeInfo.SchemeBuilder(flowSchema)
                    .setJumpType(MainPageJumpType.ALWAYS)
                    .setSource(pushId)
                    .build()
            SchemeRouter.route(context, schemeInfo)
        }
    }

    override fun checkLogin(): Boolean {
        // The user counts as logged in when the user id is not 0L.
        return FlowApplication.getUserInfoDataProvider()?.userInfoData?.userId != 0L
    }

    override fun clearBadge() {
        //从push启动不清空角标
        if (PageFlowTracker.getAppStartType() == "push") {
        } else {
            BadgeManager.clearBadgeNumber()
        }
    }
}
