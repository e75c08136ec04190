package com.baidu.bdtask.ui.components.buoy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The task buoy drawn over a page: a view of its own that the buoy component attaches to the
 * page's container and fills from the bound view model.
 */
public class TaskBuoyView extends BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel> {

    private final FrameLayout contentView;
    private TaskBuoyViewModel viewModel;

    public TaskBuoyView(Context context) {
        contentView = new FrameLayout(context);
    }

    @Nullable
    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onViewModelBind(@NotNull TaskBuoyViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
