package com.baidu.bdtask.framework.ui.dialog;

import com.baidu.bdtask.framework.ui.mvvm.IViewData;

/**
 * 任务弹窗的展示数据
 */
public class TaskDialogData implements IViewData {
}
