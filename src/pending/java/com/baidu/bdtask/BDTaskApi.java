package com.baidu.bdtask;

import com.baidu.bdtask.callbacks.TaskCallback;
import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor;
import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Package-private task API. actionId is the key shared by action and duration reporting,
 * interceptors, listeners, state queries and unregistration. The shorter registerTaskWithInfo
 * overloads omit the optional callback and interceptor. The sync queries may return null, and the
 * async forms deliver a possibly null TaskState through TaskStateCallback.
 */
@SourceKeep
interface BDTaskApi {
    /**
     * 通过actionId上报一次行为。
     *
     * @param actionId 请求actionId
     */
    void addActionWithActionId(@NotNull String actionId);

    /**
     * 通过actionId上报一次行为，同时带入extra附加字段。
     *
     * @param actionId 抽象的actionId
     * @param extra 打点信息的其他字段
     */
    void addActionWithActionId(@NotNull String actionId, @NotNull String extra);

    /**
     * 通过actionId上报一段时长。
     *
     * @param actionId 抽象的actionId
     * @param duration actionId对应的时长
     */
    void addDurationWithActionId(@NotNull String actionId, long duration);

    /**
     * 通过actionId设置拦截器。
     *
     * @param actionId 抽象的actionId
     * @param interceptor 对应的拦截
     */
    void setTaskInterceptor(@NotNull String actionId, @NotNull BaseTaskInterceptor interceptor);

    /**
     * 移除actionId对应的拦截器。
     *
     * @param actionId 抽象的actionId
     */
    void removeTaskInterceptor(@NotNull String actionId);

    /**
     * 通过任务描述信息注册任务。
     *
     * @param info 任务描述信息
     * @param callback 可选回调
     * @param interceptor 可选拦截器
     */
    void registerTaskWithInfo(@NotNull final String info,
                              @Nullable final TaskCallback callback,
                              @Nullable final BaseTaskInterceptor interceptor);

    /**
     * 通过任务描述信息注册任务。
     *
     * @param info 任务描述信息
     * @param callback 可选回调
     */
    void registerTaskWithInfo(@NotNull final String info, @Nullable final TaskCallback callback);

    /**
     * 通过任务描述信息注册任务。
     *
     * @param info 任务描述信息
     */
    void registerTaskWithInfo(@NotNull final String info);

    /**
     * 解除actionId对应任务的回调。
     *
     * @param actionId 抽象的actionId
     * @param callback 解绑的回调
     */
    void unRegisterTaskListenerWithActionId(@NotNull String actionId,
                                            @NotNull TaskCallback callback);

    /**
     * 为actionId对应任务绑定回调。
     *
     * @param actionId 抽象的actionId
     * @param callback 绑定的回调
     */
    void registerTaskListenerWithActionId(@NotNull String actionId,
                                          @NotNull TaskCallback callback);

    /**
     * 通过多个actionId查询任务状态。
     *
     * @param actionIds 查询的actionId
     * @return 查询到的任务状态
     */
    @Nullable
    TaskState findTaskStateByActionIds(@NotNull String... actionIds);

    /**
     * 通过多个actionId异步查询任务状态。
     *
     * @param callback 查询结果回调
     * @param actionIds 查询的actionId
     */
    void findTaskStateByActionIdsAsync(@NotNull TaskStateCallback callback,
                                       @NotNull String... actionIds);

    /**
     * 通过actionId查询任务状态。
     *
     * @param actionId 查询的actionId
     * @return 查询到的任务状态
     */
    @Nullable
    TaskState findTaskStateByActionId(@NotNull String actionId);

    /**
     * 通过actionId异步查询任务状态。
     *
     * @param actionId 查询的actionId
     * @param callback 查询结果回调
     */
    void findTaskStateByActionIdAsync(@NotNull String actionId,
                                      @NotNull TaskStateCallback callback);

    /**
     * 注销actionId对应的任务。
     *
     * @param actionId 抽象的actionId
     */
    void unregisterTaskWithActionId(@NotNull String actionId);
}
