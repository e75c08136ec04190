/*
 * Holds the SDK-wide configuration: the application context, a weak reference to the context
 * passed in, the debug and version settings, and the pluggable scheme, image, toast, dialog,
 * environment and HTTP services. An instance initializer gives every service a default before the
 * constructor body runs, so a config created directly is usable without further setup. Builder
 * collects optional overrides, and build() copies only those that were set, leaving the defaults
 * in place for the rest. The fields have no setters, so once build() returns, callers can only
 * read the config.
 */
package com.baidu.bdtask;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.bdtask.framework.annotation.SourceKeep;
import com.baidu.bdtask.framework.service.env.TaskEnv;
import com.baidu.bdtask.framework.service.http.HttpService;
import com.baidu.bdtask.framework.service.image.ImageService;
import com.baidu.bdtask.framework.service.router.SchemeService;
import com.baidu.bdtask.framework.service.ui.UIPluginSerialize;
import com.baidu.bdtask.service.http.DefaultHttpService;
import com.baidu.bdtask.service.image.ErrorImageService;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

/**
 * Task配置类。
 * 通过该类可初始化Context以及app当前版本号和日志Debug，以及各种扩展服务：
 * 如Scheme拦截，图片服务，Dialog插件，Toast插件，Http请求等。
 */
@SourceKeep
public class BDPTaskConfig {

    /**
     * Holds the application context rather than the caller's context, so the config never keeps an
     * Activity alive.
     */
    private final Context appContext;
    /**
     * Weak reference to the exact context given, which may be cleared once that context is
     * collected. The reference itself is never null, but callers must check get() for null.
     */
    private final WeakReference<Context> initContextRef;

    /**
     * Fixed default, and Builder offers no way to change it.
     */
    private String sdkVersion = "1.0.0";
    private boolean isDebugAble = false;
    private String appVersion = "";
    private SchemeService schemeService;
    private ImageService imageService;
    private UIPluginSerialize toastPlugin;
    private UIPluginSerialize dialogPlugin;
    private TaskEnv taskEnv;
    private HttpService httpService;

    {
        // The default scheme service has an empty onIntercept, so intercepted schemes and error
        // codes are ignored.
        schemeService = new SchemeService() {
            @Override
            public void onIntercept(@Nullable String scheme, int errorCode) {

            }

        };
        imageService = new ErrorImageService();

        // Plugins are stored as the fully qualified class names of a view and its model, the same
        // form build() produces from a Builder plugin.
        toastPlugin = new UIPluginSerialize(
                "com.baidu.bdtask.ui.components.toast.TaskToastView",
                "com.baidu.bdtask.framework.ui.toast.BaseToastModel"
        );

        dialogPlugin = new UIPluginSerialize(
                "com.baidu.bdtask.ui.components.dialog.TaskDialog",
                "com.baidu.bdtask.framework.ui.dialog.BaseDialogModel"
        );

        // Uses the online environment unless Builder supplies another TaskEnv.
        taskEnv = TaskEnv.getONLINE();

        httpService = new DefaultHttpService();
    }

    /**
     * The instance initializer has already run by the time this body assigns the two contexts.
     */
    public BDPTaskConfig(@NonNull Context context) {
        appContext = context.getApplicationContext();
        initContextRef = new WeakReference<>(context);
    }

    /**
     * 获取配置传入的context
     * @return 原始context
     */
    @Nullable
    public WeakReference<Context> getInitContextRef() {
        return initContextRef;
    }

    /**
     * 采用application context
     * @return application context
     */
    @NonNull
    public Context getContext() {
        return appContext;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 是否开启debug模式
     * @return 是否开启
     */
    public boolean isDebugAble() {
        return isDebugAble;
    }

    /**
     * 获取dialog弹框插件
     * @return dialog插件
     */
    public UIPluginSerialize getDialogPlugin() {
        return dialogPlugin;
    }

    /**
     * 获取图片服务插件
     * @return 图片服务
     */
    public ImageService getImageService() {
        return imageService;
    }

    /**
     * 获取scheme相关配置
     * @return scheme服务
     */
    public SchemeService getSchemeService() {
        return schemeService;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public TaskEnv getTaskEnv() {
        return taskEnv;
    }

    /**
     * 获取toast插件
     * @return toast插件
     */
    public UIPluginSerialize getToastPlugin() {
        return toastPlugin;
    }

    /**
     * 获取http请求服务
     * @return http请求服务
     */
    public HttpService getHttpService() {
        return httpService;
    }

    /**
     * Mutable collector of overrides. Each setter returns this for chaining, and a null or empty
     * value means the config keeps its default.
     */
    @SourceKeep
    public static class Builder {

        private final Context context;

        private boolean isDebugAble = false;
        private String appVersion = "";
        private com.baidu.bdtask.framework.service.ui.ToastPlugin toastPlugin = null;
        private com.baidu.bdtask.framework.service.ui.DialogPlugin dialogPlugin = null;
        private com.baidu.bdtask.framework.service.router.SchemeService schemeService = null;
        private com.baidu.bdtask.framework.service.env.TaskEnv taskEnv = null;
        private com.baidu.bdtask.framework.service.image.ImageService imageService = null;
        private HttpService httpService = null;

        /**
         * 构造函数
         * 配置中同时保存传入的context以及其application context
         * @param context 任意传入的context
         */
        public Builder(@NonNull Context context) {
            // Stored as given; build() passes it to the config constructor, which derives the
            // application context from it.
            this.context = context;
        }

        /**
         * 设置ImageService，可以外部接入图片库
         * @param imageService 外部图片服务
         * @return Builder
         */
        public Builder setImageService(com.baidu.bdtask.framework.service.image.ImageService imageService) {
            this.imageService = imageService;
            return this;
        }

        /**
         * 设置是否开启debug模式
         * @param debugAble 是否开启debug模式的标示
         * @return Builder
         */
        public Builder setDebugAble(boolean debugAble) {
            isDebugAble = debugAble;
            return this;
        }

        /**
         * 设置scheme拦截的服务
         * @param schemeService scheme拦截服务
         * @return Builder
         */
        public Builder setSchemeService(com.baidu.bdtask.framework.service.router.SchemeService schemeService) {
            this.schemeService = schemeService;
            return this;
        }

        /**
         * 设置当前app的versionName
         * @param appVersion 当前app的version
         * @return Builder
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * 设置外部http请求服务
         * @param httpService http请求服务
         * @return Builder
         */
        public Builder setHttpService(HttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        /**
         * 设置当前TaskEnv环境
         * @param taskEnv 当前TaskEnv环境
         * {@link com.baidu.bdtask.framework.service.env.TaskEnv}
         * @return Builder
         */
        public Builder setTaskEnv(com.baidu.bdtask.framework.service.env.TaskEnv taskEnv) {
            this.taskEnv = taskEnv;
            return this;
        }

        /**
         * Creates a new config on each call, but service objects set on this builder are shared
         * between the configs it produces.
         */
        public BDPTaskConfig build() {
            BDPTaskConfig config = new BDPTaskConfig(context);
            // Copied unconditionally, unlike the other fields, because false is both the default
            // and a valid choice.
            config.isDebugAble = isDebugAble;

            // TextUtils.isEmpty treats null and "" alike, so setAppVersion(null) leaves the
            // default empty version.
            if (!TextUtils.isEmpty(appVersion)) {
                config.appVersion = appVersion;
            }
            // A null override is skipped and the initializer's default stays; for example,
            // setSchemeService(null) keeps the scheme service with an empty onIntercept.
            if (schemeService != null) {
                config.schemeService = schemeService;
            }
            // Turns the plugin's view and view-model classes into names, matching the string form
            // of the defaults.
            if (toastPlugin != null) {
                config.toastPlugin = new UIPluginSerialize(
                        toastPlugin.getViewClass().getName(),
                        toastPlugin.getViewModelClass().getName()
                );
            }
            if (dialogPlugin != null) {
                config.dialogPlugin = new UIPluginSerialize(
                        dialogPlugin.getViewClass().getName(),
                        dialogPlugin.getViewModelClass().getName()
                );
            }
            if (httpService != null) {
                config.httpService = httpService;
            }
            if (taskEnv != null) {
                config.taskEnv = taskEnv;
            }
            if (imageService != null) {
                config.imageService = imageService;
            }
            // Any service not overridden keeps its default: ErrorImageService, DefaultHttpService,
            // the online TaskEnv, and the scheme service with an empty onIntercept.
            return config;
        }
    }
}
