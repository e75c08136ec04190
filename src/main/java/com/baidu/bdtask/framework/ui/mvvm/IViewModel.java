/*
 * A view model stores its view data through setViewData and exposes it as non-null LiveData for
 * observers.
 */
package com.baidu.bdtask.framework.ui.mvvm;

import android.support.annotation.Keep;

import com.baidu.bdtask.framework.ui.mvvm.data.LiveData;

import org.jetbrains.annotations.NotNull;

@Keep
public interface IViewModel<ViewData extends IViewData> {

    void setViewData(@NotNull ViewData data);

    @NotNull
    LiveData<ViewData> getViewData();
}
