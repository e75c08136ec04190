package com.lorrofen.flow.commonui.framework.view;

import android.view.View;

/**
 * A view of the MVP framework: gives the View that a presenter binds and an adapter holds.
 */
public interface ViewProvider {

    View getView();
}
