/*
 * Binds the feed detail fragment's nine view fields to views found by resource id in the given
 * source, and clears the same fields on unbind. bind uses findRequiredView for each id, which
 * throws if the view is missing, so a layout lacking any of these ids fails at bind time instead
 * of leaving a field null. castView then converts the view to the field's declared type, and the
 * quoted field name is used in the error message. unbind nulls each field so the fragment holds no
 * views after its view is gone.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedDetailFragment$$ViewBinder<T extends ItemFeedDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
                target.imageHasV = finder.castView((View) finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'"), R.id.image_has_v, "field 'imageHasV'");
        target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
        // The field name differs from its id: recyclerView is looked up under pullRecyclerView.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.pullRecyclerView,
                "field 'recyclerView'"), R.id.pullRecyclerView, "field 'recyclerView'");
        target.imageUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_item_avatar, "field 'imageUserAvatar'"), R.id.image_item_avatar,
                "field 'imageUserAvatar'");
        target.textUserName = finder.castView((View) finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name,
                "field 'textUserName'");
        // This id comes from the R class of another package, not this module's R, so it must exist
        // in that resource set for the lookup to succeed.
        target.textSubTitle = finder.castView((View) finder.findRequiredView(source,
                com.baidu.flow.share.R.id.text_sub_title, "field 'textSubTitle'"),
                com.baidu.flow.share.R.id.text_sub_title,
                "field 'textSubTitle'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout,
                "field 'refreshLayout'"), R.id.swipe_refresh_layout,
                "field 'refreshLayout'");
        target.layoutFollowButton = finder.castView((View) finder.findRequiredView(source, R.id.layout_follow_button, "field 'layoutFollowButton'"), R.id.layout_follow_button,
                "field 'layoutFollowButton'");
        target.detailBottomView = finder.castView((View) finder.findRequiredView(source, R.id.layout_item_feed_detail_bottom_view, "field 'detailBottomView'"),
                R.id.layout_item_feed_detail_bottom_view,
                "field 'detailBottomView'");
    }

    /**
     * Clears every field that bind assigns; a field added to bind needs a matching line here, or
     * the fragment keeps a reference to a detached view.
     */
    @Override
    public void unbind(T target) {
                target.imageHasV = null;
        target.customTitleBarItem = null;
        target.recyclerView = null;
        target.imageUserAvatar = null;
        target.textUserName = null;
        target.textSubTitle = null;
        target.refreshLayout = null;
        target.layoutFollowButton = null;
        target.detailBottomView = null;
    }
}
