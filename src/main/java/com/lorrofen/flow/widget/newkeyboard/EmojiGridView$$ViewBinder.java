/*
 * On bind, finds the view with id recyclerView_keyboard and assigns it to an EmojiGridView's list
 * field; unbind sets that field back to null. Because the view is required, a layout without it
 * makes binding fail.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EmojiGridView$$ViewBinder<T extends EmojiGridView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerViewKeyboard = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_keyboard, "field 'recyclerViewKeyboard'"), R.id.recyclerView_keyboard, "field 'recyclerViewKeyboard'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewKeyboard = null;
    }
}
