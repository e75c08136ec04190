/*
 * Produces, only when invoked, a text carrying the processed data as JSON, so toJson runs only if
 * the text is requested.
 */
package com.baidu.bdtask

import com.baidu.bdtask.model.response.TaskProcessData

internal class BDPTaskAutoNextClosure(private val processedData: TaskProcessData) : () -> String {
    override fun invoke(): String {
        return "processedData:${processedData.toJson()}"
    }
}
