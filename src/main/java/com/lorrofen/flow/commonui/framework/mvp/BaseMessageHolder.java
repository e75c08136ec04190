package com.lorrofen.flow.commonui.framework.mvp;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Presenter of one message row of a list.
 */
public abstract class BaseMessageHolder<V extends ViewProvider, M> extends com.lorrofen.flow.commonui.framework.view.BasePresenter<V, M> {

    public BaseMessageHolder(V view) {
        super(view);
    }
}
