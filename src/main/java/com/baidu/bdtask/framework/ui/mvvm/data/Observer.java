package com.baidu.bdtask.framework.ui.mvvm.data;

import android.support.annotation.Nullable;

import com.baidu.bdtask.framework.annotation.SourceKeep;

/**
 * The value may be null, so implementations must handle null.
 */
@SourceKeep
public interface Observer<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    void onChanged(@Nullable T t);
}
