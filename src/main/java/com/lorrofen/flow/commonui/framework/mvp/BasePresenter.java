package com.lorrofen.flow.commonui.framework.mvp;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * The framework's BasePresenter as the mvp package names it.
 */
public abstract class BasePresenter<V extends ViewProvider, M> extends com.lorrofen.flow.commonui.framework.view.BasePresenter<V, M> {

    public BasePresenter(V view) {
        super(view);
    }
}
