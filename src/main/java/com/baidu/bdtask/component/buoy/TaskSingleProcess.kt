package com.baidu.bdtask.component.buoy

import com.baidu.bdtask.framework.annotation.SourceKeep

/**
 * 整体进度信息
 * @param curRate 当前进度值
 * @param total 条件需达到的值
 */
@SourceKeep
data class TaskSingleProcess(val curRate: Float, val total: Long)
