/*
 * Abstract base for dialog views whose view model carries TaskDialogData.
 */
package com.baidu.bdtask.framework.ui.dialog;

import com.baidu.bdtask.framework.ui.mvvm.IView;

public abstract class BaseDialogView<VM extends BaseDialogModel> implements IView<TaskDialogData, VM> {
}
