/*
 * Fills the !(complete), !(total) and !(left) placeholders in a task message from the task's total
 * and completion rate.
 */
package com.baidu.bdtask.utils

import android.text.TextUtils
import com.baidu.bdtask.component.buoy.TaskSingleProcess
import com.baidu.bdtask.framework.annotation.SourceKeep
import kotlin.math.ceil

@SourceKeep
object TaskStringTemplateFormat {

    @JvmStatic
    fun getFormatString(msg: String, processData: TaskSingleProcess): String {
        if (TextUtils.isEmpty(msg)) {
            return  ""
        }
        val total = processData.total
        // Left is rounded up, so complete is rounded down: total 10 at rate 0.35 gives 6.5, so
        // left is 7 and complete is 3.
        var left = ceil((total * (1 - processData.curRate))).toFloat().toInt()
        left = left.coerceAtLeast(0)
        var finish = total - left
        finish = finish.coerceAtLeast(0L)
        var content = msg
        content = content.replace("!(complete)", finish.toString())
        content = content.replace("!(total)", total.toInt().toString())
        content = content.replace("!(left)", left.toString())
        return content
    }

}
