package com.baidu.bdtask

import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.annotation.SourceKeep
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 查询结果：任务描述与其当前状态（均为拷贝）
 */
@SourceKeep
data class TaskState(val taskInfo: TaskInfo, val taskStatus: TaskStatus)
