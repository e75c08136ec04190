/*
 * Defines the callback for task state changes and failures, along with the error codes and
 * messages passed to onError. The codes fall into ranges: 1xx for a task that is missing,
 * abandoned or expired, 2xx for parse and serialization failures, and 3xx for problems completing
 * a task.
 */
package com.baidu.bdtask.callbacks;

import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.model.info.TaskInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 任务状态变化与错误的回调
 */
@SourceKeep
public interface TaskCallback {
    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * Zero signals success, so no message constant goes with it.
     */
    int ERROR_NO_SUCCEED = 0;

    int ERROR_NO_TASK_NOT_FOUND = 101;
    @NotNull
    String ERROR_NO_TASK_NOT_FOUND_MSG = "task was not existed";

    int ERROR_NO_TASK_ABANDON = 102;
    @NotNull
    String ERROR_NO_TASK_ABANDON_MSG = "task is abandoned by new task registered";

    int ERROR_NO_TASK_EXPIRED = 103;
    @NotNull
    String ERROR_NO_TASK_EXPIRED_MSG = "task is expired";

    int ERROR_NO_TASK_PARSE_ERROR = 201;
    @NotNull
    String ERROR_NO_TASK_PARSE_ERROR_MS = "task info parse failed";
    int ERROR_NO_TASK_PARAMS_SERIALIZE_ERROR = 202;
    @NotNull
    String ERROR_NO_TASK_PARAMS_SERIALIZE_ERROR_MSG = "task request serialize failed ";

    int ERROR_NO_TASK_REQ_ERROR = 301;
    @NotNull
    String ERROR_NO_TASK_REQ_ERROR_MSG = "task complete request failed";
    int ERROR_NO_TASK_NOT_FINISH_ERROR = 302;
    @NotNull
    String ERROR_NO_TASK_NOT_FINISH_ERROR_MSG = "task has been not completed";
    int ERROR_NO_TASK_HAS_UNREGISTERED_ERROR = 303;
    @NotNull
    String ERROR_NO_TASK_HAS_UNREGISTERED_ERROR_MSG = "task has been unregistered";
    int ERROR_NO_TASK_DUPLICATE_ERROR = 304;
    @NotNull
    String ERROR_NO_TASK_DUPLICATE_ERROR_MSG = "task got repeated duplicateId";

    /**
     * when task is changed
     * @param taskInfo information of the task
     * @param taskStatus current status of the task
     */
    void onChanged(@NotNull TaskInfo taskInfo, @NotNull TaskStatus taskStatus);

    /**
     * Receives one of the ERROR_NO_* codes together with its matching message, and the task info
     * tells which task failed.
     */
    void onError(@NotNull TaskInfo taskInfo, int code, @NotNull String errorMsg);

    /**
     * Its constructor is private, so INSTANCE, exposed through Companion, is the only instance.
     */
    final class CompanionObject {
        static final CompanionObject INSTANCE = new CompanionObject();

        private CompanionObject() {

        }
    }
}
