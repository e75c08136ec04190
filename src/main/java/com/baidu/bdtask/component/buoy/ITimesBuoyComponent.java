package com.baidu.bdtask.component.buoy;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;

/**
 * A buoy that counts occurrences; each addOnce call adds one, tagged by propName.
 */
@SourceKeep
public interface ITimesBuoyComponent extends IBaseBuoyComponent {
    /**
     * 当前悬浮球计数增加一次
     * @param propName 新增的标识
     */
    void addOnce(@NotNull String propName);

    /**
     * 当前悬浮球计数增加一次
     * @param propName 新增的标识
     * @param propRation 附加参数
     */
    void addOnce(@NotNull String propName, @NotNull String propRation);
}
