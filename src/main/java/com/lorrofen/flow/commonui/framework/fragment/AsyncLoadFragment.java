package com.lorrofen.flow.commonui.framework.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.ViewStub;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.R;

/**
 * 懒加载的fragment
 */
public abstract class AsyncLoadFragment extends BaseFragment {

    /**
     * Package-private so AsyncLoadRunnable can read and set these flags. The runnable skips
     * loadData once dataLoaded is set, until the view is destroyed.
     */
    boolean allowLoad = true;
    boolean viewStubInflated = false;
    boolean dataLoaded = false;

    private boolean deferred = false;
    // 当前是否可见
    private boolean userVisible;
    // 如果已经加载过一次, 后续就不需要加载了(只针对需要预加载的Fragment)
    private boolean hasLoaded;
    // 当activity的oncreate调用后，才可以进行数据的加载
    private boolean activityCreated;

    private Bundle savedState;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in restoreState, so a recreated fragment keeps whether loading was allowed.
        outState.putBoolean("allow-load", allowLoad);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        setDeferred(deferred);
    }

    protected void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    /**
     * setDeferred under the names the subclasses call it by.
     */
    protected void setLazyLoad(boolean lazyLoad) {
        setDeferred(lazyLoad);
    }

    protected void setLazyLoadEnabled(boolean enabled) {
        setDeferred(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set after super, which lets BaseFragment set viewCreated first. Without that, isReady
        // fails in restoreState and nothing is posted.
        activityCreated = true;

        // A deferred fragment waits until it is visible. Any other fragment restores state and
        // posts the load at once.
        if (deferred) {
            loadIfVisible(true);

        } else {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again (back stack popped) inflates its stub and loads its data again.
        viewStubInflated = false;
        dataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        loadIfVisible(isVisibleToUser);
    }

    protected boolean isReady() {
        return viewCreated && isAdded();
    }

    protected void inflateViewStub() {
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.view_stub);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    protected void onLazyInit() {
        // Hook for subclasses, runs before the data is loaded
    }

    /**
     * Unlike the runnable, this does not check dataLoaded, so each call runs loadData again when
     * allowed.
     */
    @CallSuper
    protected void tryLoad() {
        if (isReady()) {
            onLazyInit();
            if (allowLoad) {
                dataLoaded = true;
                loadData();
            }
        }
    }


    /**
     * Loads only when the fragment is visible and the activity is created. After the first load, a
     * call with false returns early. Each later visible call posts the runnable again, which then
     * skips work already done.
     */
    private void loadIfVisible(boolean isVisibleToUser) {
        if (!userVisible) {
            return;
        }
        if (!activityCreated) {
            return;
        }
        if (hasLoaded && !isVisibleToUser) {
            return;
        }
        // Uses the Bundle kept from onCreate, because setUserVisibleHint gets none.
        restoreState(savedState);
        hasLoaded = true;
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            allowLoad = savedInstanceState.getBoolean("allow-load");
        }
        if (isReady()) {
            ThreadUtils2.post(AsyncLoadRunnable.create(this));
        }
    }

    /**
     * Sets only the flag and triggers no load.
     */
    public void setHintVisible(boolean visible) {
        this.userVisible = visible;
    }

    /**
     * Loads the page's data. Subclasses implement it under one of four names (loadData,
     * onLazyLoad, lazyLoad or onLoadData); each default hands on to the next, so the one a
     * subclass implements is the one that runs.
     */
    protected void loadData() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
        lazyLoad();
    }

    protected void lazyLoad() {
        onLoadData();
    }

    protected void onLoadData() {
    }
}
