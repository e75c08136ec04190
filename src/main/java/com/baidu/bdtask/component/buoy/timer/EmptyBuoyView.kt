/*
 * A buoy view with no content: getContentView returns null and binding a view model does nothing,
 * so a timer can run with no visible UI.
 */
package com.baidu.bdtask.component.buoy.timer

import android.view.View
import com.baidu.bdtask.component.buoy.TaskBuoyViewData
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView

class EmptyBuoyView : BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel>() {

    override fun getContentView(): View? {
        return null
    }

    override fun onViewModelBind(model: TaskBuoyViewModel) {

    }
}
