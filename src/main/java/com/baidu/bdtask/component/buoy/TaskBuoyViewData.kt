package com.baidu.bdtask.component.buoy

import com.baidu.bdtask.framework.annotation.SourceKeep
import com.baidu.bdtask.framework.ui.buoy.BuoyViewData
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 任务悬浮球展示的数据：所属任务与当前进度
 */
@SourceKeep
class TaskBuoyViewData(val taskInfo: TaskInfo, val process: TaskSingleProcess) : BuoyViewData()
