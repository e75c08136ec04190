package com.baidu.bdtask.model.response

/**
 * 任务完成请求的结果；空message表示尚无结果
 */
data class TaskResponseData(val message: String = "")
