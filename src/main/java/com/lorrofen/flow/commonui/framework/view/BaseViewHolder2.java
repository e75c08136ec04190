package com.lorrofen.flow.commonui.framework.view;

/**
 * ViewProvider of a view that a list holder shows.
 */
public interface BaseViewHolder2 extends ViewProvider {
}
