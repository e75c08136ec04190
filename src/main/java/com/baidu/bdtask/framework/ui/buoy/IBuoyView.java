/*
 * A buoy view hands out its content view through getContentView, which may return null.
 */
package com.baidu.bdtask.framework.ui.buoy;

import android.view.View;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.Nullable;

@SourceKeep
public interface IBuoyView {

    /**
     * @return 可以是整个布局的View，也可以是某个ImageView等等
     */
    @Nullable
    View getContentView();
}
