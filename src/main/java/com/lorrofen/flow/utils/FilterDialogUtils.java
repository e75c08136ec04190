/*
 * Builds and shows a filter popup for the look-friend and same-city modes. It collects the user's
 * choices into one RecFilter, which goes to the caller's callback only when confirm is tapped.
 * Each control's listener writes straight into that shared filter. The VIP switch and the
 * star-sign row open the recharge card instead for non-VIP users. The static dialog field tracks
 * the popup currently open and is cleared both by dismissDialog and by the popup's dismiss
 * listener.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.FlowSwitchButton;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.RangeSliderWithNumber;
import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.GenderType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.helper.ProfilePickerHelper;
import com.lorrofen.flow.widget.VipRechargeCard;

public class FilterDialogUtils {
    /**
     * Only one popup is tracked at a time; a second showFilterDialog call overwrites this field
     * without dismissing the first popup.
     */
    static PopupDialog dialog;

    public enum From {
        LOOK_FRIEND, CITY
    }

    public static boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void showFilterDialog(final From from, final Activity mContext, final Callback2<LookFriendsCardRequest.RecFilter> recFilterCallback) {
        // Does nothing when there is no activity or it is finishing, because a dialog cannot be
        // shown on it.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // A new filter is made on each call, so choices never carry over from an earlier dialog;
        // every listener below captures this one instance.
        final LookFriendsCardRequest.RecFilter filter = new LookFriendsCardRequest.RecFilter();
        final View filterView = ViewUtils.inflateLayout(mContext, R.layout.layout_filtrate_friend_view);
        // City mode uses a 260dp dialog and other modes 400dp; the scroll area further down is
        // sized 145dp and 270dp to match.
        final PopupDialog shown = PopupDialog.showWithHeight(mContext, filterView, ViewUtils.dpToPxFromApp(from == From.CITY ? 260F : 400F), true);
        dialog = shown;
        shown.setOnDismissListener(d -> {
            // The identity check means a late dismiss of an older popup cannot clear the field
            // that now points at a newer one.
            if (dialog == shown) {
                dialog = null;
            }
        });
        filterView.findViewById(R.id.image_dismiss_dialog).setOnClickListener(v -> dismissDialog());
        // The popup is dismissed before the callback runs, so the caller gets the filter once the
        // popup is closed; the confirm stat is chosen by mode and reported last.
        filterView.findViewById(R.id.text_confirm_button).setOnClickListener(v -> {
            dismissDialog();
            recFilterCallback.call(filter);
            FeedStatsHelper.reportClick(from == From.CITY ? PageUserActionStatisticsData.ActionType.CLICK_DIALOG_CITY_FILTER_CONFIRM
                    : PageUserActionStatisticsData.ActionType.CLICK_DIALOG_FRIEND_FILTER_CONFIRM);
        });
        final FlowSwitchButton switchButton = (FlowSwitchButton)filterView.findViewById(R.id.btn_switch);
        switchButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // The click is reported whenever the switch turns on, including for non-VIP users
                // whose change is then reverted.
                FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_JUST_LOOK_VIP_USER);
            }
            // A non-VIP user turning the switch on has it reset to off and sees the recharge card,
            // so filterVip is never set true from this branch.
            if (isNonVipUser() && isChecked) {
                switchButton.setChecked(false);
                VipRechargeCard.showDialog(mContext, VipRechargeCard.Type.TYPE_FILTER);
            } else {
                filter.setFilterVip(isChecked);
            }
        });
        //星座选择
        final SettingItem filterSetting = (SettingItem) filterView.findViewById(R.id.setting_item);
        filterSetting.getMainTextView().setTextSize(12F);
        filterSetting.getMainTextView().setTextColor(ResourceUtils.getColor(R.color.slate_grey));
        filterSetting.getMainTextView().setTypeface(Typeface.DEFAULT);
        filterSetting.getSubTextView().setTextSize(12F);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) filterSetting.getSubTextView().getLayoutParams();
        params1.setMargins(0, 0, ViewUtils.dpToPxFromApp(29F) , 0);
        filterSetting.getSubTextView().setLayoutParams(params1);
        filterSetting.setSubText(ResourceUtils.getString(R.string.text_no_limit), true);
        // Non-VIP users get the recharge card. Others get the star-sign picker, seeded with the
        // current choice (an empty string when there is none) and attached to the dialog's content
        // view. The picked name updates both the row text and the filter.
        FeedViewUtils.setIntervalClickListener(filterSetting, 1000L, aVoid -> {
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_FILTER_DIALOG_STAR_TAG);
            if (isNonVipUser()) {
                VipRechargeCard.showDialog(mContext, VipRechargeCard.Type.TYPE_FILTER);
            } else {
                ProfilePickerHelper.create().showStarSignPicker(mContext,
                        TextUtils.isEmpty(filter.getFilterConstellationName()) ? "" : filter.getFilterConstellationName(),
                        (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content),
                        constellationName -> {
                            filterSetting.setSubText(constellationName, true);
                            filter.setFilterConstellationName(constellationName);
                        });
            }
        });
        //用户年龄段选择
        final TextView ageRangeTextView = (TextView) filterView.findViewById(R.id.text_age_range);
        RangeSliderWithNumber ageRangeSlider = (RangeSliderWithNumber) filterView.findViewById(R.id.slider_age_range);
        // The filter starts from the slider's full range, so a slider that is never touched still
        // sends explicit minimum and maximum ages.
        filter.setFilterMinAge(ageRangeSlider.getMin());
        filter.setFilterMaxAge(ageRangeSlider.getMax());


        ageRangeSlider.setRangeSliderListener(new RangeSliderWithNumber.OnRangeChangeListener() {
            @Override
            public void onMinChanged(int min) {
                filter.setFilterMinAge(min);
                // Each edge change reformats the label using the other edge read back from the
                // filter, so the text always shows the current pair.
                ageRangeTextView.setText(ResourceUtils.getFormattedString(R.string.text_age_range, min, filter.getFilterMaxAge()));
            }

            @Override
            public void onMaxChanged(int max) {
                filter.setFilterMaxAge(max);
                ageRangeTextView.setText(ResourceUtils.getFormattedString(R.string.text_age_range, filter.getFilterMinAge(), max));
            }
        });

        //同城模式下隐藏距离选项
        filterView.findViewById(R.id.text_distance_tip).setVisibility(from == From.CITY ? View.GONE : View.VISIBLE);
        filterView.findViewById(R.id.layout_distance).setVisibility(from == From.CITY ? View.GONE : View.VISIBLE);
        //VIP功能区仅在非同城模式且开关开启时显示
        filterView.findViewById(R.id.layout_vip_function).setVisibility(from != From.CITY && ProfileHelper.isVipOrFuncEnabled() ? View.VISIBLE : View.GONE);

        // Only the height is changed; the scroll view keeps its other layout params.
        NestedScrollView nestedScrollView = (NestedScrollView) filterView.findViewById(R.id.nestedScrollView);
        ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
        layoutParams.height = ViewUtils.dpToPxFromApp(from == From.CITY ? 145F : 270F);
        nestedScrollView.setLayoutParams(layoutParams);




        final TextView allCity = (TextView) filterView.findViewById(R.id.text_all_city_button);
        final TextView myCity = (TextView) filterView.findViewById(R.id.text_the_same_city);
        final TextView female = (TextView) filterView.findViewById(R.id.text_female_button);
        final TextView male = (TextView) filterView.findViewById(R.id.text_male_button);
        final TextView allSex = (TextView) filterView.findViewById(R.id.text_all_gender_button);

        // The tabs start on all cities and all genders, while the filter's city and gender fields
        // keep their RecFilter defaults until a tab is tapped.
        setTabSelected(allCity, myCity);
        setTabSelected(allSex, female, male);

        allCity.setOnClickListener(v -> {
            // Tapping a tab that is already selected does nothing, so the filter is written only
            // on a real change.
            if (!allCity.isSelected()) {
                filter.setFilterCity(false);
                setTabSelected(allCity, myCity);
            }
        });
        myCity.setOnClickListener(v -> {
            if (!myCity.isSelected()) {
                filter.setFilterCity(true);
                setTabSelected(myCity, allCity);
            }
        });

        female.setOnClickListener(v -> {
            if (!female.isSelected()) {
                // The gender value stored is the one GenderType gives; the other gender tab and
                // the all-genders tab are deselected together.
                filter.setFilterGender(GenderType.FEMALE.getGender());
                setTabSelected(female, male, allSex);
            }
        });

        male.setOnClickListener(v -> {
            if (!male.isSelected()) {
                filter.setFilterGender(GenderType.MALE.getGender());
                setTabSelected(male, female, allSex);
            }
        });

        allSex.setOnClickListener(v -> {
            if (!allSex.isSelected()) {
                filter.setFilterGender(GenderType.NONE.getGender());
                setTabSelected(allSex, female, male);
            }
        });


    }




    /**
     * The VIP flag is read from the app-wide provider on every call, so each tap uses the value
     * current at that moment rather than when the dialog opened.
     */
    static boolean isNonVipUser() {
        return !FlowApplication.getUserInfoDataProvider().getUserInfoData().isVipUser();
    }

    /**
     * One tab is marked selected with white text and every other tab passed in is deselected in
     * slate grey; callers pass the whole group so no tab keeps an old state.
     */
    static void setTabSelected(TextView selectedTv, TextView... others) {
        selectedTv.setSelected(true);
        selectedTv.setTextColor(ResourceUtils.getColor(R.color.white));
        for (TextView view : others) {
            //对于其余的所有，是 不选中的状态
            view.setSelected(false);
            view.setTextColor(ResourceUtils.getColor(R.color.slate_grey));
        }
    }

    /**
     * Dismissing also triggers the dismiss listener; clearing the field here as well means a
     * second call finds null and does nothing.
     */
    static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
