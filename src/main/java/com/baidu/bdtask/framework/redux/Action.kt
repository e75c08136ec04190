package com.baidu.bdtask.framework.redux

/**
 * 派发给任务store的动作
 */
interface Action
