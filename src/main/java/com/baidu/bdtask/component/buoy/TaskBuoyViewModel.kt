package com.baidu.bdtask.component.buoy

import com.baidu.bdtask.framework.annotation.SourceKeep
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyViewModel
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 任务悬浮球的ViewModel
 */
@SourceKeep
open class TaskBuoyViewModel(val taskInfo: TaskInfo) : BaseBuoyViewModel<TaskBuoyViewData>()
