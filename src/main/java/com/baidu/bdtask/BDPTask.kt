package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.TaskActionReducer
import com.baidu.bdtask.ctrl.TaskEntry
import com.baidu.bdtask.ctrl.TaskStore
import com.baidu.bdtask.ctrl.actions.dotask.click.ClickTaskAction
import com.baidu.bdtask.ctrl.actions.dotask.visit.VisitTaskAction
import com.baidu.bdtask.ctrl.actions.finishreq.FinishTaskAction
import com.baidu.bdtask.ctrl.actions.register.RegisterTaskAction
import com.baidu.bdtask.ctrl.actions.status.StatusTaskAction
import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.redux.Action
import com.baidu.bdtask.framework.service.ServiceLocator
import com.baidu.bdtask.framework.redux.StateObservable
import com.baidu.bdtask.framework.utils.DebugTrace
import com.baidu.bdtask.model.info.TaskInfo
import com.baidu.bdtask.model.info.TaskRuleData
import com.baidu.bdtask.service.cache.TaskStateManager
import com.baidu.bdtask.utils.AppVersionUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 任务SDK入口。对外通过[INSTANCE]调用：首次调用时在后台线程创建实例并恢复缓存的任务状态，
 * 创建完成前的调用排队，完成后按顺序执行；同步查询会等待创建完成。
 *
 * 任务由taskInfo登记，按actionId上报行为（次数）或时长推进进度，进度达到规则要求后任务完成，
 * 每次状态变化通知该任务的回调。
 */
class BDPTask internal constructor() {

    private val reducer: (Action, TaskStore?) -> TaskStore = BDPTaskStoreClosure(TaskActionReducer())

    @Volatile
    private var store: TaskStore = TaskStore()

    private val storeObservers = CopyOnWriteArrayList<(TaskStore) -> Unit>()

    private val storeObservable = StateObservable<TaskStore> { storeObservers.add(it) }

    /** 已订阅状态变化的任务key，每个任务只订阅一次 */
    private val subscribedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** 需要去重的任务已计入的duplicateId */
    private val duplicateIds = ConcurrentHashMap<String, MutableSet<String>>()

    private fun dispatch(action: Action) {
        val newStore = synchronized(this) {
            store = reducer(action, store)
            store
        }
        storeObservers.forEach { it(newStore) }
        TaskStateManager.getInstance().saveTaskState(newStore.snapshot().values.map {
            TaskState(it.taskInfo, it.taskStatus)
        })
    }

    /**
     * 任务状态变化时通知其回调：结果码为0时onChanged，否则onError
     */
    private fun subscribeStore(taskInfo: TaskInfo) {
        if (!subscribedKeys.add(taskInfo.singleKey)) {
            return
        }
        BDPTaskSubscribeStoreClosure3(taskInfo).invoke(storeObservable).subscribe { entry ->
            entry?.let {
                if (it.taskStatus.curStatusCode == TaskCallback.ERROR_NO_SUCCEED) {
                    store.onChanged(it.taskInfo, it.taskStatus)
                } else {
                    store.onError(it.taskInfo, it.taskStatus.curStatusCode, it.taskStatus.curStatusCodeMsg)
                }
            }
        }
    }

    private fun findEntryByActionId(actionId: String): TaskEntry? {
        val taskInfo = store.findByActionId(actionId) ?: return null
        return store.findEntry(taskInfo.singleKey)
    }

    fun registerTaskWithInfo(info: String) {
        registerTaskWithInfo(info, null, null)
    }

    fun registerTaskWithInfo(info: String, callback: TaskCallback?) {
        registerTaskWithInfo(info, callback, null)
    }

    fun registerTaskWithInfo(info: String, callback: TaskCallback?, interceptor: BaseTaskInterceptor?) {
        val taskInfo = TaskInfo.parse(info)
        if (taskInfo == null) {
            DebugTrace.debug("registerTaskWithInfo parse failed:$info")
            callback?.onError(TaskInfo("", "", "", TaskRuleData()),
                TaskCallback.ERROR_NO_TASK_PARSE_ERROR, TaskCallback.ERROR_NO_TASK_PARSE_ERROR_MS)
            return
        }
        // 同一actionId上的旧任务被新任务取代
        store.findByActionId(taskInfo.actionId)?.let { old ->
            if (old.singleKey != taskInfo.singleKey) {
                store.onError(old, TaskCallback.ERROR_NO_TASK_ABANDON, TaskCallback.ERROR_NO_TASK_ABANDON_MSG)
                synchronized(this) {
                    store.removeEntry(old.singleKey)
                }
            }
        }
        duplicateIds.remove(taskInfo.singleKey)
        subscribeStore(taskInfo)
        dispatch(RegisterTaskAction(taskInfo, callback, interceptor))
    }

    fun addActionWithActionId(actionId: String) {
        val entry = findEntryByActionId(actionId) ?: return
        if (!isDoing(entry)) {
            return
        }
        dispatch(ClickTaskAction(entry.taskInfo.singleKey))
        finishIfCompleted(entry.taskInfo.singleKey)
    }

    /**
     * 规则要求去重时，同一duplicateId只计一次，重复时回调304
     */
    fun addActionWithActionId(actionId: String, duplicateId: String) {
        val entry = findEntryByActionId(actionId) ?: return
        val taskInfo = entry.taskInfo
        if (taskInfo.taskRule.isNeedUnique) {
            val ids = duplicateIds.getOrPut(taskInfo.singleKey) { ConcurrentHashMap.newKeySet() }
            if (!ids.add(duplicateId)) {
                store.onError(taskInfo, TaskCallback.ERROR_NO_TASK_DUPLICATE_ERROR,
                    TaskCallback.ERROR_NO_TASK_DUPLICATE_ERROR_MSG)
                return
            }
        }
        addActionWithActionId(actionId)
    }

    fun addDurationWithActionId(actionId: String, duration: Long) {
        val entry = findEntryByActionId(actionId) ?: return
        if (!isDoing(entry)) {
            return
        }
        dispatch(VisitTaskAction(duration, entry.taskInfo.singleKey))
        finishIfCompleted(entry.taskInfo.singleKey)
    }

    /**
     * 已注销、已完成或已结束（状态22）的任务不再累计进度
     */
    private fun isDoing(entry: TaskEntry): Boolean {
        val status = entry.taskStatus
        return !status.isUnRegistered && status.curStatus != TaskStatus.STATUS_FINISHED && !status.isCompleted()
    }

    private fun finishIfCompleted(singleKey: String) {
        val entry = store.findEntry(singleKey) ?: return
        if (entry.taskStatus.curStatus != TaskStatus.STATUS_FINISHED && entry.taskStatus.isCompleted()) {
            dispatch(FinishTaskAction(singleKey))
        }
    }

    fun setTaskInterceptor(actionId: String, interceptor: BaseTaskInterceptor?) {
        findEntryByActionId(actionId)?.interceptor = interceptor
    }

    fun removeTaskInterceptor(actionId: String) {
        findEntryByActionId(actionId)?.interceptor = null
    }

    fun registerTaskListenerWithActionId(actionId: String, callback: TaskCallback?) {
        findEntryByActionId(actionId)?.addCallback(callback)
    }

    /**
     * 绑定回调并立即收到任务当前状态
     */
    fun registerTaskListenerSticky(taskInfo: TaskInfo, callback: TaskCallback?) {
        val entry = store.findEntry(taskInfo.singleKey) ?: return
        entry.addCallback(callback)
        callback?.onChanged(entry.taskInfo.deepCopy(), entry.taskStatus.deepCopy())
    }

    fun unRegisterTaskListenerWithActionId(actionId: String, callback: TaskCallback?) {
        findEntryByActionId(actionId)?.removeCallback(callback)
    }

    fun findTaskStateByActionId(actionId: String): TaskState? {
        val entry = findEntryByActionId(actionId) ?: return null
        return TaskState(entry.taskInfo.deepCopy(), entry.taskStatus.deepCopy())
    }

    /**
     * 返回第一个找到的任务状态
     */
    fun findTaskStateByActionIds(vararg actionIds: String): TaskState? {
        actionIds.forEach { actionId ->
            findTaskStateByActionId(actionId)?.let { return it }
        }
        return null
    }

    fun findTaskStateByActionIdAsync(actionId: String, callback: TaskStateCallback) {
        callback.onInvoke(findTaskStateByActionId(actionId))
    }

    fun findTaskStateByActionIdsAsync(callback: TaskStateCallback, vararg actionIds: String) {
        callback.onInvoke(findTaskStateByActionIds(*actionIds))
    }

    fun unregisterTaskWithActionId(actionId: String) {
        val entry = findEntryByActionId(actionId) ?: return
        dispatch(StatusTaskAction(entry.taskInfo.singleKey, TaskStatus.STATUS_UNREGISTERED,
            TaskCallback.ERROR_NO_TASK_HAS_UNREGISTERED_ERROR, TaskCallback.ERROR_NO_TASK_HAS_UNREGISTERED_ERROR_MSG))
    }

    /**
     * 恢复缓存的任务状态，已过期的任务丢弃
     */
    fun taskStateRestore(states: List<TaskState>?) {
        states?.forEach { state ->
            val taskInfo = state.taskInfo
            if (!AppVersionUtils.isBeforeDeadline(taskInfo.taskRule.expireTime)) {
                DebugTrace.debug(BDPTaskTaskStateRestoreClosure(taskInfo))
            } else {
                DebugTrace.debug(BDPTaskTaskStateRestoreClosure2(taskInfo))
                synchronized(this) {
                    store.replaceEntry(taskInfo, state.taskStatus)
                }
                subscribeStore(taskInfo)
            }
        }
    }

    companion object INSTANCE {

        internal lateinit var instance: BDPTask

        /** 接入方配置的服务，未配置时为null */
        var serviceManager: ServiceLocator? = null
            internal set

        @Volatile
        internal var asyncLoaded = false

        internal val actionQueue = ConcurrentLinkedQueue<() -> Unit>()

        private val initStarted = AtomicBoolean(false)

        private val asyncLock = Object()

        private fun ensureInit() {
            if (initStarted.compareAndSet(false, true)) {
                Thread(BDPTaskInstanceInit, "BDPTask-init").start()
            }
        }

        internal fun asyncLockNotify() {
            synchronized(asyncLock) {
                asyncLock.notifyAll()
            }
        }

        private fun asyncLockWait() {
            synchronized(asyncLock) {
                while (!asyncLoaded) {
                    asyncLock.wait()
                }
            }
        }

        /** 同一时间只有一个线程执行排队的调用，保证按调用顺序执行 */
        private val drainLock = Object()

        internal fun offerActionQueue() {
            synchronized(drainLock) {
                BDPTaskInstanceDrain.run()
            }
        }

        /**
         * 调用按顺序排队；实例创建完成后立即执行，否则等创建完成后执行
         */
        private fun runOrQueue(action: () -> Unit) {
            ensureInit()
            actionQueue.offer(action)
            if (asyncLoaded) {
                offerActionQueue()
            }
        }

        /**
         * 等实例创建完成、之前排队的调用执行完后再查询
         */
        private fun <T> runSync(action: () -> T): T {
            ensureInit()
            asyncLockWait()
            synchronized(drainLock) {
                BDPTaskInstanceDrain.run()
                return action()
            }
        }

        fun addActionWithActionId(actionId: String) {
            runOrQueue(BDPTaskINSTANCEAddActionWithActionIdClosure(actionId))
        }

        fun addActionWithActionId(actionId: String, extra: String) {
            runOrQueue(BDPTaskINSTANCEAddActionWithActionIdClosure2(actionId, extra))
        }

        fun addDurationWithActionId(actionId: String, duration: Long) {
            runOrQueue(BDPTaskINSTANCEAddDurationWithActionIdClosure(actionId, duration))
        }

        fun setTaskInterceptor(actionId: String, interceptor: BaseTaskInterceptor?) {
            runOrQueue(BDPTaskINSTANCESetTaskInterceptorClosure(actionId, interceptor))
        }

        fun removeTaskInterceptor(actionId: String) {
            runOrQueue(BDPTaskINSTANCERemoveTaskInterceptorClosure(actionId))
        }

        fun registerTaskWithInfo(info: String, callback: TaskCallback?, interceptor: BaseTaskInterceptor?) {
            runOrQueue(BDPTaskINSTANCERegisterTaskWithInfoClosure3(info, callback, interceptor))
        }

        fun registerTaskWithInfo(info: String, callback: TaskCallback?) {
            runOrQueue(BDPTaskINSTANCERegisterTaskWithInfoClosure2(info, callback))
        }

        fun registerTaskWithInfo(info: String) {
            runOrQueue(BDPTaskINSTANCERegisterTaskWithInfoClosure(info))
        }

        fun registerTaskListenerSticky(taskInfo: TaskInfo, callback: TaskCallback?) {
            runOrQueue(BDPTaskINSTANCERegisterTaskListenerStickyClosure(taskInfo, callback))
        }

        fun unRegisterTaskListenerWithActionId(actionId: String, callback: TaskCallback?) {
            runOrQueue(BDPTaskINSTANCEUnRegisterTaskListenerWithActionIdClosure(actionId, callback))
        }

        fun registerTaskListenerWithActionId(actionId: String, callback: TaskCallback?) {
            runOrQueue(BDPTaskINSTANCERegisterTaskListenerWithActionIdClosure(actionId, callback))
        }

        fun findTaskStateByActionIds(vararg actionIds: String): TaskState? {
            return runSync(BDPTaskINSTANCEFindTaskStateByActionIdsClosure(arrayOf(*actionIds)))
        }

        fun findTaskStateByActionIdsAsync(callback: TaskStateCallback, vararg actionIds: String) {
            runOrQueue(BDPTaskINSTANCEFindTaskStateByActionIdsAsyncClosure(callback, arrayOf(*actionIds)))
        }

        fun findTaskStateByActionId(actionId: String): TaskState? {
            return runSync(BDPTaskINSTANCEFindTaskStateByActionIdClosure(actionId))
        }

        fun findTaskStateByActionIdAsync(actionId: String, callback: TaskStateCallback) {
            runOrQueue(BDPTaskINSTANCEFindTaskStateByActionIdAsyncClosure(actionId, callback))
        }

        fun unregisterTaskWithActionId(actionId: String) {
            runOrQueue(BDPTaskINSTANCEUnregisterTaskWithActionIdClosure(actionId))
        }
    }
}
