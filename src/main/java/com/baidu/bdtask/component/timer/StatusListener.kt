package com.baidu.bdtask.component.timer

/**
 * 倒计时的状态回调；tickInterval为距上次tick实际经过的毫秒数
 */
interface StatusListener {
    fun onTick(millisUntilFinished: Long, tickInterval: Long)

    fun onFinish()

    fun onStart()

    fun onPause()

    fun onResume()

    fun onCancel()

    /**
     * 全部空实现，按需覆写
     */
    open class DefaultStatusListener : StatusListener {
        override fun onTick(millisUntilFinished: Long, tickInterval: Long) {}

        override fun onFinish() {}

        override fun onStart() {}

        override fun onPause() {}

        override fun onResume() {}

        override fun onCancel() {}
    }
}
