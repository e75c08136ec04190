package com.lorrofen.flow.commonui.framework.mvp;

/**
 * The framework's ViewProvider as the mvp package names it.
 */
public interface ViewProvider extends com.lorrofen.flow.commonui.framework.view.ViewProvider {
}
