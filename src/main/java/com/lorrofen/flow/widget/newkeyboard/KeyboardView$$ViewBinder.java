/*
 * On bind, looks up a KeyboardView's input bar, top emoji row, bottom emoji grid and panel
 * container by id and assigns them to its fields; unbind sets all four to null. Each view is
 * required, so a layout missing one makes binding fail. KeyboardView must therefore be bound
 * before any of its methods touch these fields.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class KeyboardView$$ViewBinder<T extends KeyboardView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.inputView = finder.castView((View) finder.findRequiredView(source, R.id.bottom_input, "field 'inputView'"), R.id.bottom_input, "field 'inputView'");
        target.topEmojiView = finder.castView((View) finder.findRequiredView(source, R.id.view_top_emoji, "field 'topEmojiView'"), R.id.view_top_emoji, "field 'topEmojiView'");
        target.bottomEmojiView = finder.castView((View) finder.findRequiredView(source, R.id.gridview_emoji, "field 'bottomEmojiView'"), R.id.gridview_emoji, "field 'bottomEmojiView'");
        target.viewContainer = finder.castView((View) finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'"), R.id.view_container, "field 'viewContainer'");
    }

    @Override
    public void unbind(T target) {
        target.inputView = null;
        target.topEmojiView = null;
        target.bottomEmojiView = null;
        target.viewContainer = null;
    }
}
