/*
 * Callback for clicks on a task buoy view; it receives the clicked view, the task's info and the
 * buoy's display data, all marked non-null.
 */
package com.baidu.bdtask.ui.components.buoy;

import android.view.View;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.model.info.TaskInfo;

import org.jetbrains.annotations.NotNull;

@SourceKeep
public interface TaskBuoyViewClickListener {

    void onViewClick(
            @NotNull View view,
            @NotNull TaskInfo taskInfo,
            @NotNull TaskBuoyViewData taskBuoyViewData);
}
