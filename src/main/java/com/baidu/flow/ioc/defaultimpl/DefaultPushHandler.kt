/*
 * A no-op IPushHandler: checkLogin always returns false, and clearing the badge or jumping to a
 * push schema does nothing.
 */
package com.baidu.flow.ioc.defaultimpl

import android.content.Context

import com.baidu.flow.ioc.interfaces.IPushHandler

class DefaultPushHandler : IPushHandler {
    override fun checkLogin(): Boolean {
        return false
    }

    override fun clearBadge() {

    }

    override fun pushSchemaJump(context: Context, flowSchema: String, pushId: String) {

    }

}
