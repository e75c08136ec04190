/*
 * Assigns the name text, description text and selection icon of an ItemBelongChannelView from its
 * own view tree, and clears those three fields on unbind.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemBelongChannelView$$ViewBinder<T extends ItemBelongChannelView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type throws, with the quoted field name in the
        // message.
        view = finder.findRequiredView(source, R.id.text_channel_name, "field 'textChannelName'");
        target.textChannelName = finder.castView(view, R.id.text_channel_name, "field 'textChannelName'");
        view = finder.findRequiredView(source, R.id.text_channel_desc, "field 'textChannelDesc'");
        target.textChannelDesc = finder.castView(view, R.id.text_channel_desc, "field 'textChannelDesc'");
        view = finder.findRequiredView(source, R.id.image_select_status, "field 'imageSelectStatus'");
        target.imageSelectStatus = finder.castView(view, R.id.image_select_status, "field 'imageSelectStatus'");
    }

    @Override
    public void unbind(T target) {
        // Once cleared, setData or applySelection on the target would hit null fields.
        target.textChannelName = null;
        target.textChannelDesc = null;
        target.imageSelectStatus = null;
    }
}
