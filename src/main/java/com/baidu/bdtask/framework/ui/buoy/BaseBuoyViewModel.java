package com.baidu.bdtask.framework.ui.buoy;

import com.baidu.bdtask.framework.ui.mvvm.IViewModel;
import com.baidu.bdtask.framework.ui.mvvm.data.LiveData;
import com.baidu.bdtask.framework.ui.mvvm.data.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * 悬浮球的ViewModel：持有展示数据，setViewData可在任意线程调用，观察者在主线程收到
 */
public abstract class BaseBuoyViewModel<D extends BuoyViewData> implements IViewModel<D> {

    private final MutableLiveData<D> viewData = new MutableLiveData<>();

    @Override
    public void setViewData(@NotNull D data) {
        viewData.postValue(data);
    }

    @NotNull
    @Override
    public LiveData<D> getViewData() {
        return viewData;
    }
}
