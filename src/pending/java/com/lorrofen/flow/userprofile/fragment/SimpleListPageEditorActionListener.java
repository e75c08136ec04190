/*
 * Editor action listener that forwards keyboard actions from a text view to the static
 * SimpleListPageFragment.handleEditorAction, adding the fragment and a DrawableClickEditText
 * captured at creation. The boolean it returns tells TextView whether the action was consumed, and
 * that result comes straight from handleEditorAction.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

final class SimpleListPageEditorActionListener implements TextView.OnEditorActionListener {
    private final SimpleListPageFragment fragment;
    private final DrawableClickEditText editText;

    private SimpleListPageEditorActionListener(SimpleListPageFragment fragment, DrawableClickEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    public static TextView.OnEditorActionListener create(SimpleListPageFragment fragment, DrawableClickEditText editText) {
        return new SimpleListPageEditorActionListener(fragment, editText);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return SimpleListPageFragment.handleEditorAction(fragment, editText, view, actionId, event);
    }
}
