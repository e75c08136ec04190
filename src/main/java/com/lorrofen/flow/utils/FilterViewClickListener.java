package com.lorrofen.flow.utils;

import android.view.View;

/**
 * Stateless click listener shared as a single instance; each click calls
 * FilterDialogUtils.dismissDialog.
 */
final class FilterViewClickListener implements View.OnClickListener {

    private static final FilterViewClickListener INSTANCE = new FilterViewClickListener();

    private FilterViewClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        FilterDialogUtils.dismissDialog();
    }
}
