/*
 * Supplies the dialog and toast components, each as a non-null UIPluginSerialize.
 */
package com.baidu.bdtask.framework.service.ui;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;

@SourceKeep
public interface UIPlugin {
    @NotNull
    UIPluginSerialize getDialogComponent();

    @NotNull
    UIPluginSerialize getToastComponent();
}
