/*
 * Copies view references from an inflated search page layout into twenty fields of a
 * SearchPageFragment, and unbind clears the same twenty fields. bind looks up each id through the
 * ButterKnife Finder in whatever source object it is given, then casts the view to the field's
 * declared type. The fields form groups: the search box with its cancel text; the tab strip, view
 * pager and divider; the search history block; and a like block and a talent block, each with a
 * title and three avatars.
 */
package com.lorrofen.flow.search.fragemnt;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.commonui.widget.ZFlowLayout;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * ButterKnife View注解绑定及解绑Binder
 */

public class SearchPageFragment$$ViewBinder<T extends SearchPageFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every id is required. findRequiredView throws an exception naming the field if the layout
     * lacks the id, and castView does the same if the view has another class. A view renamed or
     * retyped in the layout must therefore be changed here too.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.editSearch = (DrawableClickEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
        target.textCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel'"), R.id.text_cancel, "field 'textCancel'");
        target.tabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.commonViewPagerSearch = (CommonViewPager) finder.castView((View) finder.findRequiredView(source, R.id.common_view_pager_search, "field 'commonViewPagerSearch'"), R.id.common_view_pager_search, "field 'commonViewPagerSearch'");
        // The divider is kept as a plain View, so it needs no castView step.
        target.viewDriverLine = (View) finder.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");

        // The history block binds its container, title, delete image and the search bar's
        // LinearLayout here; the flow layout that holds the history entries is bound last.
        target.constraintHistoryLayout = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.constraint_history, "field 'constraintHistoryLayout'"),R.id.constraint_history, "field 'constraintHistoryLayout'");
        target.searchHistoryTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_search_history_title, "field 'searchHistoryTitle'"),R.id.text_search_history_title,"field 'searchHistoryTitle'");
        target.delateHistory = (ImageView)finder.castView((View)finder.findRequiredView(source,R.id.image_delate_history,"field 'delateHistory'"),R.id.image_delate_history,"field 'delateHistory'");
        target.searchLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.linear_search,"field 'searchLayout'"),R.id.linear_search,"field 'searchLayout'");

        target.likeList = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.constraint_like_list, "field 'likeList'"),R.id.constraint_like_list, "field 'likeList'");
        target.likeTitle = (TextView)finder.castView((View)finder.findRequiredView(source,R.id.text_like_title,"field 'likeTitle'"),R.id.text_like_title,"field 'likeTitle'");

        // The three avatars map one to one, in order, onto the ids ending in first, second and
        // third.
        target.likeAvatarFirst = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.image_user_avatar_first,"field 'likeAvatarFirst'"),R.id.image_user_avatar_first,"field 'likeAvatarFirst'");
        target.likeAvatarSecond = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.image_user_avatar_second,"field 'likeAvatarSecond'"),R.id.image_user_avatar_second,"field 'likeAvatarSecond'");
        target.likeAvatarThird = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.image_user_avatar_third,"field 'likeAvatarThird'"),R.id.image_user_avatar_third,"field 'likeAvatarThird'");

        // The talent block mirrors the like block with ids that carry a talent_ prefix; its title
        // id is talent_text_like_title.
        target.talentList = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.constraint_talent_list, "field 'talentList'"),R.id.constraint_talent_list, "field 'talentList'");
        target.talentTitle = (TextView)finder.castView((View)finder.findRequiredView(source,R.id.talent_text_like_title,"field 'talentTitle'"),R.id.talent_text_like_title,"field 'talentTitle'");

        target.talentAvatarFirst = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.talent_image_user_avatar_first,"field 'talentAvatarFirst'"),R.id.talent_image_user_avatar_first,"field 'talentAvatarFirst'");
        target.talentAvatarSecond = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.talent_image_user_avatar_second,"field 'talentAvatarSecond'"),R.id.talent_image_user_avatar_second,"field 'talentAvatarSecond'");
        target.talentAvatarThird = (FlowImageView)finder.castView((View)finder.findRequiredView(source,R.id.talent_image_user_avatar_third,"field 'talentAvatarThird'"),R.id.talent_image_user_avatar_third,"field 'talentAvatarThird'");
        target.searchHistory = (ZFlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_search_history, "field 'searchHistory'"), R.id.layout_search_history, "field 'searchHistory'");
    }

    /**
     * Sets every field assigned in bind back to null, so the fragment keeps no view references
     * afterwards. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.editSearch = null;
        target.textCancel = null;
        target.tabLayout = null;
        target.commonViewPagerSearch = null;
        target.viewDriverLine = null;
        target.constraintHistoryLayout = null;
        target.searchHistoryTitle = null;
        target.delateHistory = null;
        target.searchLayout = null;
        target.likeList = null;
        target.likeTitle = null;
        target.likeAvatarFirst = null;
        target.likeAvatarSecond = null;
        target.likeAvatarThird = null;
        target.talentList = null;
        target.talentTitle = null;
        target.talentAvatarFirst = null;
        target.talentAvatarSecond = null;
        target.talentAvatarThird = null;
        target.searchHistory = null;
    }
}
