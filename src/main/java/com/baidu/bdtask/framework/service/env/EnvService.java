/*
 * Reports the host environment: app and SDK versions, debug flag, application context and a
 * TaskEnv. It also exposes a current Activity, set through setCurActivity, which getCurActivity
 * may return as null.
 */
package com.baidu.bdtask.framework.service.env;

import android.app.Activity;
import android.content.Context;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceKeep
public interface EnvService {

    @NotNull
    String getAppVersion();

    @Nullable
    Activity getCurActivity();

    void setCurActivity(@NotNull Activity context);

    @NotNull
    TaskEnv getEnv();

    @NotNull
    String getSdkVersion();

    boolean isDebugAble();

    @NotNull
    Context getAppContext();
}
