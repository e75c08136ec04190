package com.baidu.bdtask.ctrl.interceptor

import com.baidu.bdtask.framework.annotation.SourceKeep

/**
 * 接入方按actionId挂到任务上的拦截器，随任务登记在store里
 */
@SourceKeep
abstract class BaseTaskInterceptor
