/*
 * Connects an ItemSearchUserView to the child views of its inflated layout. bind looks up each
 * required child by id in the given source, casts it to the type of the receiving field and stores
 * it on the target. unbind clears the same nine fields. bind must run after the children exist,
 * and unbind drops the references so the target no longer holds these views.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSearchUserView$$ViewBinder<T extends ItemSearchUserView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each pair of lines finds one child and
        // assigns it before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
        target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
        view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
        target.imageHasV = finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
        view = finder.findRequiredView(source, R.id.text_user_flow_id, "field 'textUserFlowId'");
        target.textUserFlowId = finder.castView(view, R.id.text_user_flow_id, "field 'textUserFlowId'");
        view = finder.findRequiredView(source, R.id.text_user_fans, "field 'textUserFans'");
        target.textUserFans = finder.castView(view, R.id.text_user_fans, "field 'textUserFans'");
        view = finder.findRequiredView(source, R.id.image_item_delete, "field 'imageItemDelete'");
        target.imageItemDelete = finder.castView(view, R.id.image_item_delete, "field 'imageItemDelete'");
        view = finder.findRequiredView(source, R.id.text_recommend_desc, "field 'textRecommendDesc'");
        target.textRecommendDesc = finder.castView(view, R.id.text_recommend_desc, "field 'textRecommendDesc'");
        view = finder.findRequiredView(source, R.id.layout_sub_info, "field 'layoutSubInfo'");
        target.layoutSubInfo = finder.castView(view, R.id.layout_sub_info, "field 'layoutSubInfo'");
        view = finder.findRequiredView(source, R.id.view_follow_button, "field 'followButton'");
        target.followButton = finder.castView(view, R.id.view_follow_button, "field 'followButton'");
    }

    @Override
    public void unbind(T target) {
        target.imageUserAvatar = null;
        target.textUserName = null;
        target.imageHasV = null;
        target.textUserFlowId = null;
        target.textUserFans = null;
        target.imageItemDelete = null;
        target.textRecommendDesc = null;
        target.layoutSubInfo = null;
        target.followButton = null;
    }
}
