/*
 * Focus listener that restyles the fragment's textLine view: 2 dp tall in the main accent color
 * while focused, and 1 dp in the secondary color otherwise.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

final class PerfectInfoFocusListener implements View.OnFocusChangeListener {
    private final PerfectInfoFragment fragment;

    private PerfectInfoFocusListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(PerfectInfoFragment fragment) {
        return new PerfectInfoFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.textLine.setBackgroundColor(ResourceUtils.getColor(R.color.flow_main_a));
            fragment.textLine.getLayoutParams().height = ViewUtils.dpToPx(2.0F);
        } else {
            fragment.textLine.setBackgroundColor(ResourceUtils.getColor(R.color.flow_mod_c));
            fragment.textLine.getLayoutParams().height = ViewUtils.dpToPx(1.0F);
        }
        // Needed because the heights above were written directly into the existing layout params,
        // which does not trigger a new layout.
        fragment.textLine.requestLayout();
    }


}
