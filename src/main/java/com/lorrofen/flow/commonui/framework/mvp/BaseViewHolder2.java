package com.lorrofen.flow.commonui.framework.mvp;

/**
 * ViewProvider of a view that a list holder shows.
 */
public interface BaseViewHolder2 extends com.lorrofen.flow.commonui.framework.view.ViewProvider {
}
