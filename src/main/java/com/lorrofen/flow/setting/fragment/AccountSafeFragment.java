/*
 * Shows the account and security screen, with rows for the bound phone, the password and the
 * WeChat binding. initView binds the views, registers for event bus events and copies the stored
 * user info into fields. It then draws each row and attaches click handlers, in that order because
 * both read those fields. Clicks open binding, change or unbind pages, or the WeChat app; the
 * outcomes come back as onEventMainThread events that redraw rows and reload the cached fields.
 * Red dots mark rows the user has not yet clicked, and the guide data provider remembers those
 * clicks.
 */
package com.lorrofen.flow.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.event.BindPhonePasswordSuccessEvent;
import com.lorrofen.flow.data.event.BindPhoneSuccessEvent;
import com.lorrofen.flow.data.event.BindWxEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.login.helper.VerifyCodeHelper;
import com.lorrofen.flow.setting.activity.BindAccountChangeActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * @Description: 账号与安全页面
 */
public class AccountSafeFragment extends BaseFragment {

    @Bind(R.id.view_root)
    View viewRoot;
    @Bind(R.id.item_bind_phone)
    SettingItem itemBindPhone;
    @Bind(R.id.item_change_pass)
    SettingItem itemChangePass;
    @Bind(R.id.item_bind_wx)
    SettingItem itemBindWx;
    /**
     * Nickname shown on the WeChat row when bound; starts empty and is replaced by loadUserInfo or
     * updateUserInfo.
     */
    private String wxNickName = "";
    /**
     * Holds the countdown value from VerifyCodeHelper, looked up just before each
     * BindAccountChangeActivity start and passed straight to it.
     */
    int verifyRequestCode;
    /**
     * Derived, not stored: true exactly when phone is non-empty, recomputed each time phone is
     * reloaded.
     */
    boolean hasBoundPhone;
    boolean hasBoundWx;
    /**
     * phone and areaCode together feed the displayed number and the countdown lookup keys.
     */
    String phone;
    String areaCode;
    /**
     * True only when getPasswordSet() returns 1; any other value, including 0, counts as unset.
     * Only loadUserInfo assigns it, so updateUserInfo and the password event leave it unchanged.
     */
    private boolean passwordSet;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_safe;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Views must be bound before refreshItemStates and bindListeners touch them.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroy; while registered, the three onEventMainThread
        // methods receive phone, password and WeChat results.
        EventBus.getDefault().register(this);
        // Must run before refreshItemStates, whose row states depend on hasBoundPhone, hasBoundWx
        // and passwordSet.
        loadUserInfo();
        refreshItemStates();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadUserInfo() {
        // Each value is read from the stored user info once, when the view is created; later
        // changes arrive only through the events below.
        hasBoundWx = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().isBindingWeiChat();
        wxNickName = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getWeiChatNickName();
        phone = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getPhone();
        hasBoundPhone = StringUtils.isNotEmpty(phone);
        areaCode = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getAreaCode();
        passwordSet = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getPasswordSet() == 1;
        // Loads zone data so that findByCountryCode, used by the password row click, has entries
        // to search.
        PhoneZoneHelper.getInstance().loadCountryData();
    }

    private void refreshItemStates() {
        // A phone-row dot shows only when the user has neither clicked the row before nor bound a
        // phone. For example, unbound and never clicked gives VISIBLE, and bound gives GONE
        // whatever the guide flag holds.
        itemBindPhone.getViewMainTextRed().setVisibility(!FlowApplication.getAppGuideDataProvider().isHasGuideBindPhone() && !hasBoundPhone ? View.VISIBLE : View.GONE);
        itemBindWx.getViewMainTextRed().setVisibility(!FlowApplication.getAppGuideDataProvider().isHasGuideBindWx() && !hasBoundWx ? View.VISIBLE : View.GONE);

        // Both values are written by the password row click: the flag is set to true and the click
        // time is stored.
        boolean mHasGuideBindPhone = FlowApplication.getAppGuideDataProvider().isMHasGuideModifyForQuickLogin();
        boolean hasClickPasswordItem = TimeUtils.isRecent(FlowApplication.getAppGuideDataProvider().getMClickModifyPasswordItem());

        // All three rows get the same styling: sub text size 16 and a 30dp right margin, set on
        // the existing layout params objects.
        itemChangePass.setSubTextSize(16);
        RelativeLayout.LayoutParams  chageLp = (RelativeLayout.LayoutParams) itemChangePass.getSubTextView().getLayoutParams();
        chageLp.rightMargin = FeedViewUtils.dpToPx(30.0F);

        //绑定手机区域
        itemBindPhone.setSubTextSize(16);
       RelativeLayout.LayoutParams  bindlp = (RelativeLayout.LayoutParams) itemBindPhone.getSubTextView().getLayoutParams();
        bindlp.rightMargin = FeedViewUtils.dpToPx(30.0F);
        // The password row's texts and dot are set only when a phone is bound; without one they
        // keep their layout defaults.
        if (hasBoundPhone) {//已绑定手机
            itemBindPhone.setSubText(getFormattedPhone(), true);
            // The dot is hidden only when the flag is set and the last click is not recent; for
            // example, a set flag with a recent click still gives VISIBLE.
            if (mHasGuideBindPhone && !hasClickPasswordItem) {
                itemChangePass.getViewMainTextRed().setVisibility(View.GONE);
            } else {
                itemChangePass.getViewMainTextRed().setVisibility(View.VISIBLE);
            }
            // A set password overrides the dot chosen above and always hides it.
            if (passwordSet) {
                itemChangePass.getViewMainTextRed().setVisibility(View.GONE);
                itemChangePass.setSubText(ResourceUtils.getString(R.string.text_click_has_setting), true);

            } else {
                // With no password, the main text switches to the quick-phone-password label and
                // the sub text becomes a blue prompt.
                itemChangePass.setMainText(ResourceUtils.getString(R.string.text_quick_phone_password));
                itemChangePass.setSubText(ResourceUtils.getString(R.string.text_click_setting), true);
                itemChangePass.setSubTextColor(R.color.mid_blue);

            }
        } else {
            itemBindPhone.setSubText(ResourceUtils.getString(R.string.text_click_bind), true);
            itemBindPhone.setSubTextColor(R.color.mid_blue);
        }

        //绑定微信区域
        itemBindWx.setSubTextSize(16);
        RelativeLayout.LayoutParams  wxlp = (RelativeLayout.LayoutParams) itemBindWx.getSubTextView().getLayoutParams();
        wxlp.rightMargin = FeedViewUtils.dpToPx(30.0F);
        if (hasBoundWx) {
            // Falls back to the generic bound text when the nickname is empty.
            itemBindWx.setSubText(StringUtils.isNotEmpty(wxNickName) ? wxNickName : ResourceUtils.getString(R.string.text_has_bind), true);
        } else {
            itemBindWx.setSubText(ResourceUtils.getString(R.string.text_click_bind), true);
            itemBindWx.setSubTextColor(R.color.mid_blue);
        }
    }

    private void bindListeners() {
        // The guide flag is recorded only if the dot was showing, but the dot is hidden either
        // way.
        itemBindPhone.setOnClickListener(view -> {
            if (itemBindPhone.getViewMainTextRed().getVisibility() == View.VISIBLE) {
                FlowApplication.getAppGuideDataProvider().setHasGuideBindPhone(true);
            }
            itemBindPhone.getViewMainTextRed().setVisibility(View.GONE);
            if (hasBoundPhone) {
                // A bound phone leads to a confirm dialog before the change flow. The countdown
                // key concatenates areaCode, phone and the page type, so each number and page type
                // keeps its own countdown.
                new FlowAlertDialog.AlertDialogBuilder(getContext()).setCancelable2(true).setTitleRes(R.string.text_change_bind_phone_title)
                        .setMessage(ResourceUtils.getFormattedString(R.string.text_change_bind_phone_content, getFormattedPhone()))
                        .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_change)
                        .setPositiveTextColor(ResourceUtils.getColor(R.color.mid_blue))
                        .setPositiveListener((dialog, action) -> {
                            verifyRequestCode = VerifyCodeHelper.getInstance()
                                    .getRemainingTime(areaCode + phone + BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_OLD.getType());
                            BindAccountChangeActivity.start(getActivity(), phone, verifyRequestCode,
                                    BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_OLD);
                        }).build().show();
            } else {
                // With no bound phone, the click goes straight to the bind-phone page.
                RegisterOrResetPwdActivity.start(getActivity(), RegisterOrResetPwdActivity.Type.BIND_PHONE);
            }
        });
        itemChangePass.setOnClickListener(view -> {
            // Marks the guide as done and records the click time; refreshItemStates reads both to
            // place the dot on its next run.
            FlowApplication.getAppGuideDataProvider().setMHasGuideModifyForQuickLogin(true);
            FlowApplication.getAppGuideDataProvider().setMClickModifyPasswordItem(System.currentTimeMillis());
            itemChangePass.getViewMainTextRed().setVisibility(View.GONE);
            // Checks the provider's current user data rather than the cached phone field before
            // choosing between the bind dialog and the password page.
            if (TextUtils.isEmpty(FlowApplication.getUserInfoDataProvider().getUserInfoData().getPhone())) {
                showBindPhoneDialog();
            } else {
                // Uses the cached phone and areaCode. findByCountryCode must find a zone for
                // areaCode, because its result is dereferenced directly.
                RegisterOrResetPwdActivity.start(view.getContext(), RegisterOrResetPwdActivity.Type.ALTER_PASSWORD,
                        phone, areaCode, PhoneZoneHelper.getInstance().findByCountryCode(areaCode).getCountryName());
            }
        });
        itemBindWx.setOnClickListener(view -> {
            if (itemBindWx.getViewMainTextRed().getVisibility() == View.VISIBLE) {
                FlowApplication.getAppGuideDataProvider().setHasGuideBindWx(true);
            }
            itemBindWx.getViewMainTextRed().setVisibility(View.GONE);
            // The same row toggles: unbound starts a WeChat bind, and bound asks to unbind.
            if (!hasBoundWx) {
                startWeChatBind();
            } else {
                confirmUnbindWx();
            }
        });
    }


    /**
     * 打开微信登录页进行操作
     */
    final  void startWeChatBind() {
            // Hides the sub text while the request is out, and the BindWxEvent handler shows it
            // again. Nothing is sent when there is no live activity or WeChat is not installed.
            itemBindWx.getSubTextView().setVisibility(View.GONE);
            Activity activity = ContextHolder.getActivityFromContext(getContext());
            if (activity != null && !activity.isFinishing()) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);

                if (api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // WeChat returns state unchanged with its auth response, so this value marks
                    // the request as a bind.
                    req.state = "wx_state_bind";  //此处为binding状态
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                }
            }
    }



    /**
     * 显示解绑弹窗
     */
    final void confirmUnbindWx() {
        // Unbinding is offered only with a bound phone, because the unbind page is opened with
        // that phone and a countdown. Without a phone, the dialog offers to bind one first.
        if (hasBoundPhone) {
            //有绑定手机，显示可解绑按钮
            new FlowAlertDialog.AlertDialogBuilder(getContext()).setCancelable2(true).setTitleRes(R.string.text_unbind_wx_title)
                    .setMessage(ResourceUtils.getFormattedString(R.string.text_unbind_wx_content,
                            StringUtils.isNotEmpty(FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getWeiChatNickName())
                                    ? FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getWeiChatNickName() : ""))
                    .setContentTextColor(ResourceUtils.getColor(R.color.cool_grey))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setNegativeTextColor(ResourceUtils.getColor(R.color.dark))
                    .setPositiveTextRes(R.string.text_unbind)
                    .setPositiveTextColor(ResourceUtils.getColor(R.color.mid_blue))
                    .setPositiveListener((dialog, action) -> {
                        // Uses the same key pattern as the phone change but with the unbind page
                        // type, so its countdown is tracked separately.
                        verifyRequestCode = VerifyCodeHelper.getInstance()
                                .getRemainingTime(areaCode + phone + BindAccountChangeActivity.ChangePhonePageType.TYPE_UNBIND_WX.getType());
                        BindAccountChangeActivity.start(getContext(), phone, verifyRequestCode,
                                BindAccountChangeActivity.ChangePhonePageType.TYPE_UNBIND_WX);
                    }).build().show();
        } else {
            //没绑定手机，显示去绑定按钮
            new FlowAlertDialog.AlertDialogBuilder(getContext()).setCancelable2(true).setTitleRes(R.string.text_cannot_unbind)
                    .setMessage(ResourceUtils.getString(R.string.text_wx_unbind_content))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setNegativeTextColor(ResourceUtils.getColor(R.color.dark))
                    .setPositiveTextRes(R.string.text_bind_phone_number)
                    .setPositiveTextColor(ResourceUtils.getColor(R.color.mid_blue))
                    .setPositiveListener((dialog, action) ->
                            RegisterOrResetPwdActivity.start(getContext(), RegisterOrResetPwdActivity.Type.BIND_PHONE))
                    .build().show();
        }
    }

    /**
     * 显示绑定手机弹窗
     */
    final void showBindPhoneDialog() {

        new FlowAlertDialog.AlertDialogBuilder(getContext()).setCancelable2(true).setTitleRes(R.string.text_bind_phone_number)
                .setMessage(ResourceUtils.getString(R.string.text_change_pass_bind_phone))
                .setNegativeTextRes(R.string.text_cancel)
                .setNegativeTextColor(ResourceUtils.getColor(R.color.dark))
                .setPositiveTextRes(R.string.text_bind_phone_number)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.mid_blue))
                .setPositiveListener((dialog, action) -> {
                    // Dismisses the dialog before starting the bind page.
                    dialog.dismiss();
                    RegisterOrResetPwdActivity.start(getContext(), RegisterOrResetPwdActivity.Type.BIND_PHONE);
                }).build().show();
    }

    final String getFormattedPhone() {
        // With an empty area code the result is a leading space followed by the formatted number.
        // With areaCode "44" it is "+44 " plus maskLastThree(phone). The China format is used
        // only when areaCode equals text_china_number.
        return (StringUtils.isNotEmpty(areaCode) ? "+" + areaCode : "") + " " + (TextUtils.equals(areaCode, ResourceUtils.getString(R.string.text_china_number)) ? StringUtils.maskMiddle(phone) : StringUtils.maskLastThree(phone));
    }

    public void onEventMainThread(BindPhoneSuccessEvent event) {
        // Ignores events with no phone number, so the row never shows a blank number.
        if (event == null || StringUtils.isEmpty((CharSequence) event.getPhoneNum())) {
            return;
        }
        // Fields are set before formatting because getFormattedPhone reads areaCode and phone.
        hasBoundPhone = true;
        areaCode = event.getAreaCode();
        phone = event.getPhoneNum();
        itemBindPhone.setSubText(getFormattedPhone(), true);
        // Passes a resolved color value here, while other rows pass a color resource id.
        itemBindPhone.setSubTextColor(ResourceUtils.getColor(R.color.cool_grey));
        // Reloads every cached field, WeChat state included, from the stored user info. phone,
        // areaCode and hasBoundPhone then come from the store rather than the event.
        updateUserInfo(FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoDataEntity());
    }

    public void onEventMainThread(BindPhonePasswordSuccessEvent event) {
        // Only a successful change updates the row, restoring the change-password label and the
        // has-setting sub text.
        if (event == null || !event.modifySuccess) {
            return;
        }
        itemChangePass.setMainText(ResourceUtils.getString(R.string.text_change_pass));
        itemChangePass.setSubText(ResourceUtils.getString(R.string.text_click_has_setting), true);
    }

    public void onEventMainThread(BindWxEvent event) {
        if (event == null) {
            return;
        }
        // The sub text hidden by startWeChatBind is shown again for every non-null event, success
        // or failure.
        itemBindWx.getSubTextView().setVisibility(View.VISIBLE);


        // isBind false means an unbind result, so the row returns to the blue bind prompt.
        if (event.isBind()) {
            if (event.isSuccess()) {
                itemBindWx.setSubText(StringUtils.isNotEmpty(event.getUserInfo().getWeiChatNickName()) ? event.getUserInfo().getWeiChatNickName() : ResourceUtils.getString(R.string.text_has_bind), true);
            } else {
                // Failure shows a dialog whose negative text is empty and whose positive button
                // only dismisses it.
                new FlowAlertDialog.AlertDialogBuilder(getActivity()).setCancelable2(true).setTitleRes(R.string.text_bind_failed)
                        .setMessage(ResourceUtils.getString(R.string.text_wx_has_bind_others)).setNegativeText("")
                        .setPositiveTextRes(R.string.text_i_know_it)
                        .setPositiveListener((dialog, action) -> dialog.dismiss())
                        .build().show();
            }
        } else {
            itemBindWx.setSubText(ResourceUtils.getString(R.string.text_click_bind), true);
            itemBindWx.setSubTextColor(R.color.mid_blue);
        }

        // Only the current user's info is written to storage. event.getUserInfo() must be
        // non-null, since it is dereferenced here on every path.
        if (ProfileHelper.isSelf(event.getUserInfo().getUserId())) {
            FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().updateUserInfoData(event.getUserInfo());
        }

        // Runs for any user id, so the cached fields follow the event's info whether or not it was
        // stored.
        updateUserInfo(event.getUserInfo());
    }

    private void updateUserInfo(UserInfoDataEntity userInfoDataEntity) {
        // Copies phone and WeChat state from the given entity; passwordSet is left untouched.
        hasBoundWx = userInfoDataEntity.isBindingWeiChat();
        wxNickName = userInfoDataEntity.getWeiChatNickName();
        phone = userInfoDataEntity.getPhone();
        hasBoundPhone = StringUtils.isNotEmpty(phone);
        areaCode = userInfoDataEntity.getAreaCode();
    }

}
