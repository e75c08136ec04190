package com.baidu.bdtask.framework.service.ui;

import com.baidu.bdtask.framework.annotation.SourceKeep;

/**
 * 接入方自定义的任务toast：视图类与其模型类
 */
@SourceKeep
public interface ToastPlugin {
    Class<?> getViewClass();

    Class<?> getViewModelClass();
}
