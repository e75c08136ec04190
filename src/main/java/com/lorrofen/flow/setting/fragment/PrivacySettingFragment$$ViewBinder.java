/*
 * Binds the five privacy switches of a PrivacySettingFragment to their views and later releases
 * them. bind looks up each required view id in the source, casts it to SettingItemSwitch and
 * stores it in the matching package-visible field of the target. unbind sets those same five
 * fields back to null. The fragment may only touch its switches between the two calls.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.SettingItemSwitch;

public class PrivacySettingFragment$$ViewBinder<T extends PrivacySettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One view variable is reused for every lookup. The quoted field name is the text
        // ButterKnife puts in its error if a required view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.item_switch_forbid_save, "field 'itemSwitchForbidSave'");
        target.itemSwitchForbidSave = finder.<SettingItemSwitch>castView(view, R.id.item_switch_forbid_save, "field 'itemSwitchForbidSave'");
        view = finder.findRequiredView(source, R.id.item_switch_city_feed_visible, "field 'itemSwitchCityFeedVisible'");
        target.itemSwitchCityFeedVisible = finder.<SettingItemSwitch>castView(view, R.id.item_switch_city_feed_visible, "field 'itemSwitchCityFeedVisible'");
        view = finder.findRequiredView(source, R.id.item_switch_limit_find_me_by_phone, "field 'itemSwitchLimitFindMe'");
        target.itemSwitchLimitFindMe = finder.<SettingItemSwitch>castView(view, R.id.item_switch_limit_find_me_by_phone, "field 'itemSwitchLimitFindMe'");
        view = finder.findRequiredView(source, R.id.item_switch_fold_stranger_chat, "field 'itemSwitchFoldStrangerChat'");
        target.itemSwitchFoldStrangerChat = finder.<SettingItemSwitch>castView(view, R.id.item_switch_fold_stranger_chat, "field 'itemSwitchFoldStrangerChat'");
        view = finder.findRequiredView(source, R.id.item_switch_enable_comment_by_follow_me, "field 'itemSwitchFollowedComment'");
        target.itemSwitchFollowedComment = finder.<SettingItemSwitch>castView(view, R.id.item_switch_enable_comment_by_follow_me, "field 'itemSwitchFollowedComment'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the destroyed view hierarchy, so
        // any use of a switch after unbind fails on null.
        target.itemSwitchForbidSave = null;
        target.itemSwitchCityFeedVisible = null;
        target.itemSwitchLimitFindMe = null;
        target.itemSwitchFoldStrangerChat = null;
        target.itemSwitchFollowedComment = null;
    }
}
