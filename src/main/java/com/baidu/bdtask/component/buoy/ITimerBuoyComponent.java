/*
 * Adds a timer lifecycle to the base buoy component, so the buoy can be started, paused, resumed
 * and stopped while it stays attached.
 */
package com.baidu.bdtask.component.buoy;

import com.baidu.bdtask.framework.annotation.SourceKeep;

/**
 * 带计时功能的悬浮球
 */
@SourceKeep
public interface ITimerBuoyComponent extends IBaseBuoyComponent {
    /**
     * 开始计时
     */
    void start();

    /**
     * 暂停计时
     */
    void pause();

    /**
     * 恢复计时
     */
    void resume();

    /**
     * 停止计时
     */
    void stop();

    void pause(boolean forceReset);

    void stop(boolean forceReset);
}
