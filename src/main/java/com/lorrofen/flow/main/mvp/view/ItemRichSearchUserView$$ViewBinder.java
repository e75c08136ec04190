/*
 * Fills the view fields of an ItemRichSearchUserView from a source hierarchy through ButterKnife
 * and clears them on unbind. Every lookup is required, so a missing id or a child of the wrong
 * class raises an exception rather than leaving a field null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemRichSearchUserView$$ViewBinder<T extends ItemRichSearchUserView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView searches source by id, then castView checks the class; the quoted field
        // name only labels the failure message.
        target.imageUserAvatar = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"), R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.textUserName = (FlowTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.imageHasV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        target.textUserFlowId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_user_flow_id, "field 'textUserFlowId'"), R.id.text_user_flow_id, "field 'textUserFlowId'");
        target.textUserFans = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_user_fans, "field 'textUserFans'"), R.id.text_user_fans, "field 'textUserFans'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target's getters return null until bind runs again.
        target.imageUserAvatar = null;
        target.textUserName = null;
        target.imageHasV = null;
        target.textUserFlowId = null;
        target.textUserFans = null;
    }
}
