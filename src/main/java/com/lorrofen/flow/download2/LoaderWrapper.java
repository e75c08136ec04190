/*
 * Decorator that shows a non-cancelable loading dialog around another Loader. It passes itself as
 * the inner loader's callback. On success or failure it closes the dialog first, then forwards the
 * event to the caller's callback. Progress is forwarded without touching the dialog.
 */
package com.lorrofen.flow.download2;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.commonui.widget.LoadingDialog2;

/**
 * 带有等待对话框的加载器来包装原有的加载器
 *
 */
public class LoaderWrapper implements Loader, LoadCallback {

    private final Loader loader;
    private final String message;
    private Activity activity;
    private LoadCallback callback;
    private LoadingDialog2 loadingDialog;

    private LoaderWrapper(Activity activity, Loader loader, String message) {
        this.loader = loader;
        this.message = message;
        this.activity = activity;
    }

    public static LoaderWrapper create(Activity activity, Loader loader, String message) {
        return new LoaderWrapper(activity, loader, message);
    }

    @Override
    public void start(LoadCallback callback) {
        // Set before the inner loader starts, because the inner loader may call back
        // synchronously, as OfflineLoadTask does for a cached file.
        this.callback = callback;
        // The dialog is shown only with a non-empty message and a non-null Activity that is not
        // finishing. Otherwise loadingDialog stays null and dismissDialog does nothing.
        if (!TextUtils.isEmpty(message) && activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog2.CircleProgressDialogBuilder(activity).setMessage(message).setCancelable(false).build();
            loadingDialog.animateProgress(50L);
        }
        loader.start(this);
    }

    @Override
    public void success(String path) {
        dismissDialog();
        callback.success(path);
    }

    @Override
    public void success(String path, String filePath) {
        dismissDialog();
        callback.success(path, filePath);
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        // Progress is pushed to 100 before dismissing. The isShowing check makes a second success
        // or fail call skip the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.setProgress(100);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void fail() {
        dismissDialog();
        callback.fail();
    }

    @Override
    public void progress(final int loaded, final int total) {
        callback.progress(loaded, total);
    }

}
