package com.baidu.bdtask.framework.ui.toast;

import com.baidu.bdtask.framework.ui.mvvm.IViewModel;
import com.baidu.bdtask.framework.ui.mvvm.data.LiveData;
import com.baidu.bdtask.framework.ui.mvvm.data.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * 任务toast的模型：setViewData可在任意线程调用，视图在主线程收到
 */
public class BaseToastModel implements IViewModel<ToastViewData> {

    private final MutableLiveData<ToastViewData> viewData = new MutableLiveData<>();

    @Override
    public void setViewData(@NotNull ToastViewData data) {
        viewData.postValue(data);
    }

    @NotNull
    @Override
    public LiveData<ToastViewData> getViewData() {
        return viewData;
    }
}
