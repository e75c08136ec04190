package com.lorrofen.flow.commonui.framework.mvp;

/**
 * ViewProvider of a list item view.
 */
public interface ItemViewProvider extends com.lorrofen.flow.commonui.framework.view.ViewProvider {
}
