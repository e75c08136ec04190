package com.lorrofen.flow.commonui.framework.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.log.FlowLogger;

import java.lang.reflect.Field;

/**
 * Inflates getLayoutId() in onCreateView, then calls initView in onActivityCreated. viewCreated
 * turns true only after initView, and only if a view was inflated. Subclasses give the layout as
 * getLayoutId or getLayoutResId, and set up the view in initView, initViews, onInitView or
 * initData.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected boolean viewCreated;
    private boolean attached = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onActivityCreated");
        // attached is true from onActivityCreated until onDestroy or onDetach, not from onAttach.
        attached = true;
        if (rootView != null) {
            initView(rootView, savedInstanceState);
            viewCreated = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        attached = false;
        FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;

        try {
            // Clears the private mChildFragmentManager field of the support Fragment after detach.
            // The field is found by name through reflection. If it is absent, every detach throws
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void handleIntent(Intent intent){

    }

    /**
     * handleIntent under the name some subclasses override.
     */
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    public void onReload() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Back pressed on this page; by default closes the page as finishIfNeeded does. Subclasses
     * override it to go back inside the page first, or to stay.
     */
    public void onBackPressed() {
        finishIfNeeded();
    }

    /**
     * Does nothing when finishing is blocked, the fragment has no activity, or the activity is
     * already finishing.
     */
    public void finishIfNeeded() {
        if (!isFinishBlocked() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Subclasses return true to keep finishIfNeeded from closing the activity.
     */
    public boolean isFinishBlocked() {
        return false;
    }

    /**
     * Each default hands the view on to the next name, so the one a subclass implements is the
     * one that runs.
     */
    protected void initView(View rootView, Bundle savedInstanceState) {
        initViews(rootView, savedInstanceState);
    }

    protected void initViews(View rootView, Bundle savedInstanceState) {
        onInitView(rootView, savedInstanceState);
    }

    protected void onInitView(View rootView, Bundle savedInstanceState) {
        initData(rootView, savedInstanceState);
    }

    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * A subclass gives its layout here or in getLayoutId; one that gives neither must make its
     * view in its own onCreateView.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected <T extends View> T findView(int resId) {
        // Unchecked cast: a wrong type fails with ClassCastException where the result is assigned.
        // Needs rootView to be set.
        return (T) rootView.findViewById(resId);
    }

    public CustomTitleBarItem getTitleBar() {
        return getTitleBar2();
    }

    public CustomTitleBarItem getTitleBar2() {
        // Null when the host is not a BaseTitleActivity.
        return (getActivity() instanceof BaseTitleActivity) ? ((BaseTitleActivity) getActivity()).getTitleBar() : null;
    }

    public void showLoading(String message) {
        // At most one dialog at a time. While one is held, later calls and their message are
        // ignored.
        if (getActivity() != null && !getActivity().isFinishing() && loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                    .setMessage(message)
                    .setCancelable(false)
                    .build();
            loadingDialog.show();
        }
    }

    private LoadingDialog loadingDialog;

    public void dismissLoading() {
        // If the dialog is no longer showing, the reference stays set and showLoading will not
        // create a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * showLoading and dismissLoading under the names some subclasses call them by.
     */
    public void showProgressDialog(String message) {
        showLoading(message);
    }

    public void dismissProgressDialog() {
        dismissLoading();
    }

    protected boolean isLoadingShown() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    // Forwards the Appsee session keep-alive flag to the hosting activity
    public void setAppseeKeepAlive(boolean keepAlive) {
        // Does nothing unless the host is a BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            FlowLogger.commonLogger.d("fragment_lifecycle", getClass().getName() + ": setAppseeSessionKeepAlive = " + keepAlive);
            ((BaseActivity) activity).setAppseeSessionKeepAlive(keepAlive);
        }
    }

    /**
     * setAppseeKeepAlive under the name the callers use around a permission request: true while
     * the system dialog is up, false once it answered.
     */
    public void setRequestingPermission(boolean requesting) {
        setAppseeKeepAlive(requesting);
    }

    public boolean isAttached() {
        return attached;
    }
}
