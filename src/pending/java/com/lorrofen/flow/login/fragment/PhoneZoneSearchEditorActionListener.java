/*
 * Editor action listener bound to one PhoneZoneSearchFragment that runs a country search when the
 * keyboard's search action or an unspecified action fires in the search box. A non-blank keyword
 * hides the keyboard and shows the searchCountries result.
 */
package com.lorrofen.flow.login.fragment;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import com.lorrofen.flow.common.KeyboardUtils;
import android.text.TextUtils;

final class PhoneZoneSearchEditorActionListener implements TextView.OnEditorActionListener {
    
    private final PhoneZoneSearchFragment fragment;
    
    private PhoneZoneSearchEditorActionListener(PhoneZoneSearchFragment fragment) {
        this.fragment = fragment;
    }
    
    public static TextView.OnEditorActionListener create(PhoneZoneSearchFragment fragment) {
        return new PhoneZoneSearchEditorActionListener(fragment);
    }
    
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // The keyword is taken from searchEdit rather than the view argument, and it is
            // trimmed, so "  " counts as empty.
            String keyword = this.fragment.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.searchEdit);
                this.fragment.showResults(this.fragment.searchCountries(keyword));
                // Returning true marks the action as handled. Blank input and other action IDs
                // return false, so default handling continues.
                return true;
            }
        }
        return false;
    }
}
