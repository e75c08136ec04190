package com.lorrofen.flow.commonui.framework.base;

/**
 * ViewProvider of a view that a list holder shows.
 */
public interface BaseViewHolder2 extends com.lorrofen.flow.commonui.framework.view.ViewProvider {
}
