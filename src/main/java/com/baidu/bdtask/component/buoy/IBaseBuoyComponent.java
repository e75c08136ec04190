package com.baidu.bdtask.component.buoy;

import android.view.ViewGroup;

import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.model.info.TaskInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 悬浮球组件的基础接口
 */
@SourceKeep
public interface IBaseBuoyComponent {

    /**
     * attach到对应的ViewGroup中，且支持布局参数配置
     * @param parent 挂载的父ViewGroup
     * @param configParams 可选的布局参数
     */
    void attachToWindow(@NotNull ViewGroup parent, @Nullable ViewGroup.LayoutParams configParams);

    /**
     * 根据taskInfo及taskStatus刷新悬浮球
     * @param taskInfo 对应的task
     * @param taskStatus 对应的task状态，可为null
     */
    void update(@NotNull TaskInfo taskInfo, @Nullable TaskStatus taskStatus);

    /**
     * 从window上移除
     */
    void detachFromWindow();
}
