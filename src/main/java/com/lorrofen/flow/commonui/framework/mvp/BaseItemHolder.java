package com.lorrofen.flow.commonui.framework.mvp;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Presenter of one item of a list.
 */
public abstract class BaseItemHolder<V extends ViewProvider, M> extends com.lorrofen.flow.commonui.framework.view.BasePresenter<V, M> {

    public BaseItemHolder(V view) {
        super(view);
    }
}
