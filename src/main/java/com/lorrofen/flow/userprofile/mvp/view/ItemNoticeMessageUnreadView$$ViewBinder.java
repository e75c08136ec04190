/*
 * Binds ItemNoticeMessageUnreadView's textUnreadMessage field to the child with id
 * text_unread_message, and unbind resets it to null.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemNoticeMessageUnreadView$$ViewBinder<T extends ItemNoticeMessageUnreadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Throws during bind if text_unread_message is missing or is not a TextView.
        target.textUnreadMessage = finder.castView((View) finder.findRequiredView(source, R.id.text_unread_message, "field 'textUnreadMessage'"), R.id.text_unread_message, "field 'textUnreadMessage'");
    }

    @Override
    public void unbind(T target) {
        target.textUnreadMessage = null;
    }
}
