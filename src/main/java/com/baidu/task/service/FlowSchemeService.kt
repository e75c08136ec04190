/*
 * Handles SchemeService interception by opening the scheme string as an ACTION_VIEW intent from
 * the held context. A null scheme or a missing context does nothing, and any exception raised
 * while starting the activity is swallowed.
 */
package com.baidu.task.service

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.baidu.bdtask.framework.service.router.SchemeService
import com.lorrofen.flow.common.ContextHolder

class FlowSchemeService : SchemeService {

    companion object {
        private const val TAG = "FlowSchemeService";
    }

    override fun onIntercept(scheme: String?, i: Int) {
        if (scheme != null) {
            try {
                val context = ContextHolder.getContext() ?: return
                // NEW_TASK lets the intent start from a context that may not be an Activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // ignored
            } catch (e: SecurityException) {
                // ignored
            } catch (e: Exception) {
                // ignored
            }
        }
    }
}
