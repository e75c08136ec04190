/*
 * A view bound to a view model of data type D, which it receives through onViewModelBind.
 */
package com.baidu.bdtask.framework.ui.mvvm;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface IView<D extends IViewData, VM extends IViewModel<D>> {

    void onViewModelBind(@NotNull VM viewModel);
}
