package com.baidu.bdtask.ui.components.buoy;

import com.baidu.bdtask.framework.annotation.SourceKeep;

/**
 * desc   : 浮标容器生命周期的回调
 */
@SourceKeep
public interface BuoyContainerLifecycleCallback {

    /**
     * 附加到window之后回调
     */
    void onAttachedToWindow();

    /**
     * 从window分离时回调
     */
    void onDetachedFromWindow();
}
