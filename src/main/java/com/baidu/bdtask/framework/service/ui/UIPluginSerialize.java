package com.baidu.bdtask.framework.service.ui;

import com.baidu.bdtask.framework.annotation.SourceKeep;

/**
 * UI插件以类名保存：视图类与其模型类
 */
@SourceKeep
public class UIPluginSerialize {

    private final String viewClassName;

    private final String viewModelClassName;

    public UIPluginSerialize(String viewClassName, String viewModelClassName) {
        this.viewClassName = viewClassName;
        this.viewModelClassName = viewModelClassName;
    }

    public String getViewClassName() {
        return viewClassName;
    }

    public String getViewModelClassName() {
        return viewModelClassName;
    }
}
