/*
 * Reads the "taskInfo" query value of links on the "haoqiye" host and registers it with
 * MatrixTaskManager. If the handler's context is a MainTabActivity, it then starts MainTabActivity
 * again and asks for the recommend tab.
 */
package com.lorrofen.flow.schema.handler.business

import android.content.Intent
import android.net.Uri
import com.baidu.task.MatrixTaskManager
import com.lorrofen.flow.main.MainTabType
import com.lorrofen.flow.main.activity.MainTabActivity
import com.lorrofen.flow.schema.handler.BaseSchemaHandler
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler
import com.lorrofen.flow.schema.handler.data.CommonData

class TaskInfoSchemaHandler : SingleHostSchemaHandler(TaskInfoSchemaHandler.Companion.scheme) {

    override fun handleUri(uri: Uri, commonData: CommonData) {
        // The value is null when the query key is absent, and it is passed to registerTaskInfo
        // without a check.
        val taskInfo = BaseSchemaHandler.getQueryValue(uri, Companion.taskInfoParam)
        MatrixTaskManager.registerTaskInfo(taskInfo)
        // For any other context the task is registered but no navigation happens; the tab is
        // requested by name under "key_current_tab".
        if (context is MainTabActivity) {
            val intent = Intent(context, MainTabActivity::class.java)
            intent.putExtra("key_current_tab", MainTabType.RECOMMEND.getTabName())
            context.startActivity(intent)
        }
    }

    companion object {
        private var scheme = "haoqiye"
        private const val readFeedAction = "readFeed"
        private const val newUserAction = "newUser"
        private const val followAction = "follow"
        private var taskInfoParam = "taskInfo"
    }
}
