package com.baidu.bdtask.ui.components.buoy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel;
import com.baidu.bdtask.component.buoy.TaskSingleProcess;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The task buoy drawn over a page: a view of its own that the buoy component attaches to the
 * page's container and fills from the bound view model: the task's progress as a bar and as
 * "done/total".
 */
public class TaskBuoyView extends BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel> {

    private final LinearLayout contentView;
    private final TextView progressText;
    private final ProgressBar progressBar;

    public TaskBuoyView(Context context) {
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.parseColor("#FFF3E0"));
        progressText = new TextView(context);
        progressText.setTextColor(Color.parseColor("#E65100"));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        contentView.addView(progressText);
        contentView.addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onViewModelBind(@NotNull TaskBuoyViewModel viewModel) {
        viewModel.getViewData().observe(this::showProgress);
    }

    /** A rate of 2/3 of a total of 3 shows "2/3" and a bar two thirds full. */
    private void showProgress(@Nullable TaskBuoyViewData data) {
        if (data == null) {
            return;
        }
        TaskSingleProcess process = data.getProcess();
        int total = (int) process.getTotal();
        int done = Math.round(process.getCurRate() * total);
        progressText.setText(done + "/" + total);
        progressBar.setMax(total);
        progressBar.setProgress(done);
    }
}
