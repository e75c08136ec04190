/*
 * Generated ButterKnife binder that looks up eight required views in the fragment's layout and
 * stores them in its package-visible fields, then clears the same fields on unbind.
 * findRequiredView fails when an id is absent, and castView converts each view to the type its
 * field declares.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;

import com.lorrofen.flow.R;

public class ItemBibiFeedDetailFragment$$ViewBinder<T extends com.lorrofen.flow.bibi.fragment.ItemBibiFeedDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of calls finds a view by id and then
        // assigns it, and the quoted text names the field in any failure message.
        View view;
        view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'");
        target.textEmptyTip = finder.castView(view, R.id.text_empty_tip, "field 'textEmptyTip'");
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
        target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
        view = finder.findRequiredView(source, R.id.layout_role_info, "field 'layoutRoleInfo'");
        target.layoutRoleInfo = finder.castView(view, R.id.layout_role_info, "field 'layoutRoleInfo'");
        view = finder.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");
        // No cast is needed here because viewDriverLine is declared as a plain View.
        target.viewDriverLine = view;
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView_comment, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView_comment, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardLayout'");
        target.keyboardLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the old views; after this the
        // fragment's view fields are all null.
        target.textEmptyTip = null;
        target.imageAvatar = null;
        target.textUserName = null;
        target.layoutRoleInfo = null;
        target.viewDriverLine = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.keyboardLayout = null;
    }
}
