package com.baidu.bdtask.framework.ui.dialog;

import com.baidu.bdtask.framework.ui.mvvm.IViewModel;
import com.baidu.bdtask.framework.ui.mvvm.data.LiveData;
import com.baidu.bdtask.framework.ui.mvvm.data.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * 任务弹窗的模型：setViewData可在任意线程调用，视图在主线程收到
 */
public class BaseDialogModel implements IViewModel<TaskDialogData> {

    private final MutableLiveData<TaskDialogData> viewData = new MutableLiveData<>();

    @Override
    public void setViewData(@NotNull TaskDialogData data) {
        viewData.postValue(data);
    }

    @NotNull
    @Override
    public LiveData<TaskDialogData> getViewData() {
        return viewData;
    }
}
