/*
 * Abstract base for toast views that binds ToastViewData to a BaseToastModel subtype through the
 * MVVM view interface.
 */
package com.baidu.bdtask.framework.ui.toast;

import com.baidu.bdtask.framework.ui.mvvm.IView;

public abstract class BaseToastView<VM extends BaseToastModel> implements IView<ToastViewData, VM> {
}
