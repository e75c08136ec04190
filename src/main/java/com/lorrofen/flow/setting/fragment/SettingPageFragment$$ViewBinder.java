/*
 * Connects SettingPageFragment's view fields to the views in its inflated layout. bind looks up
 * each required view by resource id, casts it to the field's type and stores it in the target.
 * unbind sets the same fields back to null. bind must run before the fragment touches any of these
 * fields, and the fields are unusable again after unbind.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.SettingItem;

/**
 * The type parameter lets the same binder serve SettingPageFragment and any subclass of it.
 */
public class SettingPageFragment$$ViewBinder<T extends SettingPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines below finds one view, then
    // casts and assigns it.
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from the layout or the view has the wrong type. Field names need not match ids:
    // container comes from scrollview, itemAccount from item_account_safe, and textCurrentAddress
    // from text_current_location_address.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'container'");
    target.container = (ScrollView) finder.castView(view, R.id.scrollview, "field 'container'");
    view = finder.findRequiredView(source, R.id.container_flow_id, "field 'containerFlowId'");
    target.containerFlowId = (LinearLayout) finder.castView(view, R.id.container_flow_id, "field 'containerFlowId'");
    view = finder.findRequiredView(source, R.id.text_flow_id, "field 'textFlowId'");
    target.textFlowId = (TextView) finder.castView(view, R.id.text_flow_id, "field 'textFlowId'");
    view = finder.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback'");
    target.itemFeedback = (SettingItem) finder.castView(view, R.id.item_feedback, "field 'itemFeedback'");
    view = finder.findRequiredView(source, R.id.item_about_us, "field 'itemAboutUs'");
    target.itemAboutUs = (SettingItem) finder.castView(view, R.id.item_about_us, "field 'itemAboutUs'");
    view = finder.findRequiredView(source, R.id.item_black_list, "field 'itemBlackList'");
    target.itemBlackList = (SettingItem) finder.castView(view, R.id.item_black_list, "field 'itemBlackList'");
    view = finder.findRequiredView(source, R.id.item_notify_manager, "field 'itemNotifyManager'");
    target.itemNotifyManager = (SettingItem) finder.castView(view, R.id.item_notify_manager, "field 'itemNotifyManager'");
    view = finder.findRequiredView(source, R.id.text_login_out, "field 'textLoginOut'");
    target.textLoginOut = (TextView) finder.castView(view, R.id.text_login_out, "field 'textLoginOut'");
    view = finder.findRequiredView(source, R.id.item_privacy_setting, "field 'itemPrivacySetting'");
    target.itemPrivacySetting = (SettingItem) finder.castView(view, R.id.item_privacy_setting, "field 'itemPrivacySetting'");
    view = finder.findRequiredView(source, R.id.item_common_setting, "field 'itemCommonSetting'");
    target.itemCommonSetting = (SettingItem) finder.castView(view, R.id.item_common_setting, "field 'itemCommonSetting'");
    view = finder.findRequiredView(source, R.id.item_account_safe, "field 'itemAccount'");
    target.itemAccount = (SettingItem) finder.castView(view, R.id.item_account_safe, "field 'itemAccount'");
    view = finder.findRequiredView(source, R.id.item_after_look, "field 'itemAfterLook'");
    target.itemAfterLook = (SettingItem) finder.castView(view, R.id.item_after_look, "field 'itemAfterLook'");
    view = finder.findRequiredView(source, R.id.item_vip, "field 'itemVip'");
    target.itemVip = (SettingItem) finder.castView(view, R.id.item_vip, "field 'itemVip'");
    view = finder.findRequiredView(source, R.id.item_my_location, "field 'itemMyLocation'");
    target.itemMyLocation = (SettingItem) finder.castView(view, R.id.item_my_location, "field 'itemMyLocation'");
    view = finder.findRequiredView(source, R.id.text_my_location_tip, "field 'textMyLocationTip'");
    target.textMyLocationTip = (TextView) finder.castView(view, R.id.text_my_location_tip, "field 'textMyLocationTip'");
    view = finder.findRequiredView(source, R.id.text_current_location_address, "field 'textCurrentAddress'");
    target.textCurrentAddress = (TextView) finder.castView(view, R.id.text_current_location_address, "field 'textCurrentAddress'");
    view = finder.findRequiredView(source, R.id.layout_my_location, "field 'layoutMyLocation'");
    target.layoutMyLocation = (RelativeLayout) finder.castView(view, R.id.layout_my_location, "field 'layoutMyLocation'");
  }

  /**
   * Clears each of the 17 fields assigned in bind, so the fragment holds no views after unbind; a
   * field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.container = null;
    target.containerFlowId = null;
    target.textFlowId = null;
    target.itemFeedback = null;
    target.itemAboutUs = null;
    target.itemBlackList = null;
    target.itemNotifyManager = null;
    target.textLoginOut = null;
    target.itemPrivacySetting = null;
    target.itemCommonSetting = null;
    target.itemAccount = null;
    target.itemAfterLook = null;
    target.itemVip = null;
    target.itemMyLocation = null;
    target.textMyLocationTip = null;
    target.textCurrentAddress = null;
    target.layoutMyLocation = null;
  }
}
