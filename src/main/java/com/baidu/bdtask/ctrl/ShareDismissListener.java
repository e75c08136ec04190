package com.baidu.bdtask.ctrl;

import com.baidu.bdtask.framework.redux.Action;

/**
 * 针对单个任务的动作：任务key与动作类型（即动作后任务的状态）
 */
public interface ShareDismissListener extends Action {
    String getSingleKey();

    int getActionType();
}
