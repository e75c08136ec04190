/*
 * Callback through which an asynchronous task-state lookup hands back its result, which may be
 * null.
 */
package com.baidu.bdtask;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.Nullable;

@SourceKeep
public interface TaskStateCallback {
    /**
     * 任务状态查询的结果回调
     * @param taskState 查询到的任务状态，可能为null
     */
    void onInvoke(@Nullable final TaskState taskState);
}
