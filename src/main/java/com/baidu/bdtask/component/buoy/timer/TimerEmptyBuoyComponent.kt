/*
 * A timer buoy component backed by an EmptyBuoyView whose attachToWindow does nothing, so timing
 * and duration reporting run without any view shown.
 */
package com.baidu.bdtask.component.buoy.timer

import android.view.ViewGroup
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 增加了空实现的计时浮标控制器，继承自[TimerBuoyComponent]
 */
class TimerEmptyBuoyComponent(taskInfo: TaskInfo) :
    TimerBuoyComponent(EmptyBuoyView(), TimerBuoyViewModel(taskInfo), taskInfo) {

    override fun attachToWindow(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams?) {
        // empty implements
    }

}
