package com.baidu.bdtask.framework.ui.buoy;

import com.baidu.bdtask.framework.ui.mvvm.IViewData;

/**
 * 悬浮球展示数据的基类
 */
public abstract class BuoyViewData implements IViewData {
}
