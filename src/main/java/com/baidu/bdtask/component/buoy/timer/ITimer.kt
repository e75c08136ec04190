package com.baidu.bdtask.component.buoy.timer

/**
 * 计时器的控制
 */
interface ITimer {
    fun start()

    fun pause()

    fun resume()

    fun stop()
}
