/*
 * Abstract base for the school editing screen, used by AddSchoolFragment (source type 0) and
 * AddSchoolFromFindFriendFragment (source type 1). onInitView binds the views, reads the starting
 * name, range and in-school status from the intent, sets up the views, and then wires listeners;
 * at each step a subclass hook (onIntentRead, updateViews, bindEvents) runs after the base work.
 * The school picker result, the status dialog and the range dialog change only the current values.
 * Leaving compares these current values with the originals: setResultIfChanged returns the
 * differences to the caller, while exitWithConfirm offers a discard dialog. Subclasses decide how
 * the values are saved.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class BaseAddSchoolFragment extends BaseFragment {

    //保存的数据
    protected NearbySchoolResponse.NearbyEntity selectedSchool; // 当前选定的学校，在选择学校返回时更新

    //进这个页面最初的值
    protected String originalSchoolName;        // 原始的学校名称
    protected int originalInSchool;             //-1 -> 无 ；0 -> 在读； 1 -> 已毕业
    protected int originalRangeType;            //可见性 0 ->所有用户 1 ->同校 2 ->仅自己

    //当前的值
    protected String schoolName;                //当前的学校名称，用于判断修改前后学校是否有不同
    protected int inSchoolStatus;               //当前的在校、毕业状态
    protected int visibleRangeType;             //当前的可见范围

    /**
     * The order matches visibleRangeType 0, 1 and 2, so the range id is used directly as an index;
     * the strings are resolved when the fragment instance is created.
     */
    protected String[] visibleRangeOptions = {
            ResourceUtils.getString(R.string.text_school_visible_range_public),
            ResourceUtils.getString(R.string.text_school_visible_range_schoolmate),
            ResourceUtils.getString(R.string.text_school_visible_range_self),
    };

    @Bind(R.id.container_school_name)
    RelativeLayout containerSchoolName;
    @Bind(R.id.text_school_name)
    TextView textSchoolName;
    @Bind(R.id.text_school_visible_range)
    TextView textSchoolVisibleRange;
    @Bind(R.id.image_clear)
    ImageView imageClear;
    @Bind(R.id.image_arrow_school)
    ImageView imageArrowSchool;
    @Bind(R.id.image_arrow_range)
    ImageView imageArrowRange;
    @Bind(R.id.text_toast_tip)
    TipTextView tipTextView;

    @Bind(R.id.rl_in_school)
    View viewInSchool;
    @Bind(R.id.text_in_school)
    TextView tvInSchool;
    @Bind(R.id.view_red_point)
    View viewRedDot;
    @Bind(R.id.empty_text)
    TextView emptyTip;//删除学校信息后的提示
    @Bind(R.id.view_select_in_school)
    View icInSchool;

    /**
     * Both flags are read from the intent in initViews; when modifyLimited is true and
     * canGoToUserSchool is false, clearing asks for confirmation and leaves the name unclickable.
     */
    protected boolean modifyLimited;
    protected boolean canGoToUserSchool;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_school;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Binding must come first because the later steps touch bound views, and readIntentData
        // must run before initViews, which reads originalSchoolName and originalInSchool.
        ButterKnife.bind(this, view);
        readIntentData();
        initViews();
        setupListeners();
    }

    /**
     * 读取界面初始值
     */
    private void readIntentData() {

        // Without an activity every value stays at its default (null name, range 0, status 0) and
        // onIntentRead is not called.
        if (getActivity() != null) {
            originalSchoolName = getActivity().getIntent().getStringExtra("key_school_name");
            schoolName = originalSchoolName;

            originalRangeType = getActivity().getIntent().getIntExtra("key_school_range_type_id", 0);
            visibleRangeType = originalRangeType;

            // If the intent has no status, the status from the current user info is used as the
            // starting value.
            originalInSchool = getActivity().getIntent().getIntExtra("key_is_in_school", FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool());
            inSchoolStatus = originalInSchool;

            onIntentRead();
        }
    }

    abstract protected void onIntentRead();

    /**
     * 初始化view
     */
    private void initViews() {

        if (getActivity() != null) {
            canGoToUserSchool = getActivity().getIntent().getBooleanExtra("key_can_go_to_user_school", false);
            modifyLimited = getActivity().getIntent().getBooleanExtra("key_school_modify_has_limit", false);

            imageArrowSchool.setVisibility(canGoToUserSchool ? View.VISIBLE : View.GONE);
            if (StringUtils.isNotEmpty(originalSchoolName)) {
                textSchoolName.setText(originalSchoolName);
                FeedViewUtils.applyTitleStyle(textSchoolName);
            } else {
                textSchoolName.setText(ResourceUtils.getString(R.string.text_click_fill_in));
                FeedViewUtils.applyBodyStyle(textSchoolName);
            }

            // The clear icon appears only on source type 0 and only when a name was passed in.
            imageClear.setVisibility(StringUtils.isNotEmpty(originalSchoolName) && getSourceType() == 0 ? View.VISIBLE : View.GONE);

            updateInSchoolStatus(originalSchoolName, originalInSchool);

            // The range id read from the intent indexes the three-item options array, so it must
            // be 0, 1 or 2.
            textSchoolVisibleRange.setText(visibleRangeOptions[getActivity().getIntent().getIntExtra("key_school_range_type_id", 0)]);

            // The status selector icon is hidden for users who cannot change their status; the row
            // itself stays and still opens showGraduateDialog, which then shows the tip.
            if (!canModifyInSchool()) {
                icInSchool.setVisibility(View.GONE);
            }

            // The subclass hook runs last so it can override the state the base class just set.
            updateViews();
        }
    }

    abstract protected void updateViews();

    //0 -> AddSchoolFragment；1 -> AddSchoolFromFindFriendFragment
    abstract protected int getSourceType();

    private void setupListeners() {
        containerSchoolName.setOnClickListener(v -> {
            // When the school cannot be changed, a tip built from the allowed change days stays on
            // screen for 1000 ms instead of opening the picker.
            if (ProfileHelper.canChangeSchool()) {
                SimplePageNavigator.openSearchUserSchool(getActivity());
            } else {
                tipTextView.setTipStagnateDuration(1000L);
                tipTextView.show(ResourceUtils.getFormattedString(R.string.text_school_info_cant_modify_toast, ProfileHelper.getSchoolChangeDays()));
            }
        });
        imageClear.setOnClickListener(v -> {
            // Confirmation is asked only under the limited mode, where a cleared school cannot be
            // added again on this page.
            if (modifyLimited && !canGoToUserSchool) {
                showDeleteConfirmDialog(textSchoolName, imageClear, imageArrowSchool);
            } else {
                clearSchool(textSchoolName, imageClear, imageArrowSchool);
            }
        });
        getTitleBar().getLeftIcon().setOnClickListener(v -> {
            // Source type 0 returns the changes as the activity result and closes; source type 1
            // goes through the discard check.
            if (getSourceType() == 0) {
                setResultIfChanged();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                exitWithConfirm();
            }
        });

        // Clicks are throttled to one per second; the subscriber's onCompleted opens the range
        // dialog.
        RxView.clicks(textSchoolVisibleRange).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                showVisibleRangeDialog();
            }
        });

        RxView.clicks(viewInSchool).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new LoggingSubscriber<Void>() {
            @Override
            public void onCompleted() {
                showGraduateDialog();
            }
        });

        //各个子类自由绑定事件
        bindEvents();
    }

    /**
     * Called as the last step of setupListeners, so subclass handlers are added after the base
     * listeners.
     */
    abstract protected void bindEvents();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data change nothing.
        if (data == null) {
            return;
        }

        // 选择学校页面返回
        if (requestCode == 182) {
            //记录选中的学校对象
            selectedSchool = (NearbySchoolResponse.NearbyEntity) data.getSerializableExtra("key_value_select_school");

            // A null school from the picker means it was cleared: the name becomes empty, the
            // status -1, and the in-school row is hidden.
            if (selectedSchool == null) {
                //清除了学校信息
                schoolName = "";
                inSchoolStatus = -1;
                textSchoolName.setText(ResourceUtils.getString(R.string.text_click_fill_in));
                FeedViewUtils.applyBodyStyle(textSchoolName);
                imageClear.setVisibility(View.GONE);
                updateInSchoolStatus(null, 0);
            } else {
                schoolName = selectedSchool.getName();
                // If the picker returns no status, the original status is kept; for example, an
                // original 1 stays 1 after picking a new school.
                inSchoolStatus = data.getIntExtra("key_value_in_school", originalInSchool);
                textSchoolName.setText(schoolName);
                FeedViewUtils.applyTitleStyle(textSchoolName);
                imageClear.setVisibility(getSourceType() == 0 ? View.VISIBLE : View.GONE);
                updateInSchoolStatus(schoolName, inSchoolStatus);

            }
        }
    }

    /**
     * An empty name hides the whole status row, whatever the status; a status other than -1, 0 or
     * 1 leaves the text unchanged.
     */
    protected void updateInSchoolStatus(String schoolName, int isInSchool) {

        if (StringUtils.isEmpty(schoolName)) {
            viewInSchool.setVisibility(View.GONE);
        } else {
            viewInSchool.setVisibility(View.VISIBLE);
            // The dot is set visible first, but for status 0 or 1 markRedDotShown then hides it
            // and stores the flag, so it stays visible only while the status is -1.
            viewRedDot.setVisibility(shouldShowRedDot() && getSourceType() == 0 ? View.VISIBLE : View.INVISIBLE);//找朋友不展示
            //0 -> 在读； 1 -> 已毕业
            switch (isInSchool) {
                case -1:
                    tvInSchool.setText("");
                    break;
                case 0:
                    markRedDotShown();
                    tvInSchool.setText(R.string.text_school_no_graduate);
                    break;
                case 1:
                    markRedDotShown();
                    tvInSchool.setText(R.string.text_school_has_graduate);
                    break;
            }
        }
    }

    protected void showGraduateDialog() {

        // Users whose status cannot be changed see the same timed tip as for a blocked school
        // change.
        if (!canModifyInSchool()) {
            tipTextView.setTipStagnateDuration(1000L);
            tipTextView.show(ResourceUtils.getFormattedString(R.string.text_school_info_cant_modify_toast, ProfileHelper.getSchoolChangeDays()));
            return;
        }

        // Opening the dialog counts as having seen the red dot.
        markRedDotShown();
        View dialogView = ViewUtils.inflateLayout(getContext(), R.layout.dialog_school_graduate);
        TextView tvInSchool = (TextView) dialogView.findViewById(R.id.tv_in_school);
        TextView tvOutSchool = (TextView) dialogView.findViewById(R.id.tv_out_school);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final PopupDialog popupDialog = PopupDialog.show(getContext(), dialogView);
        tvInSchool.setOnClickListener(v -> {
            inSchoolStatus = 0;
            updateInSchoolStatus(schoolName, inSchoolStatus);
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
        tvOutSchool.setOnClickListener(v -> {
            inSchoolStatus = 1;
            updateInSchoolStatus(schoolName, inSchoolStatus);
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });
    }

    /**
     * 判断是否是可修改用户
     */
    private boolean canModifyInSchool() {
        // A user with no status (-1) may always set one; any other user only when the school may
        // be changed.
        return FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool() == -1 || ProfileHelper.canChangeSchool();
    }

    private boolean shouldShowRedDot() {
        // The dot needs all three: school info exists, the stored status is -1, and the dot has
        // not been marked as shown yet.
        return FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() != null
                && FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool() == -1
                && !FlowApplication.getEditProfileDataProvider().isHasShowRedInAddSchool();
    }

    protected void showVisibleRangeDialog() {
        View dialogView = ViewUtils.inflateLayout(getContext(), R.layout.dialog_school_privacy);
        TextView tvPublic = (TextView) dialogView.findViewById(R.id.tv_public);
        TextView tvPeople = (TextView) dialogView.findViewById(R.id.tv_mate);
        TextView tvSelf = (TextView) dialogView.findViewById(R.id.tv_self);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        final PopupDialog popupDialog = PopupDialog.show(getContext(), dialogView);
        // Each option stores its index as visibleRangeType and copies its own label into the range
        // text, so the label and the value stay paired.
        tvPublic.setOnClickListener(v -> {
            visibleRangeType = 0;
            textSchoolVisibleRange.setText(tvPublic.getText());
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
        tvPeople.setOnClickListener(v -> {
            visibleRangeType = 1;
            textSchoolVisibleRange.setText(tvPeople.getText());
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
        tvSelf.setOnClickListener(v -> {
            visibleRangeType = 2;
            textSchoolVisibleRange.setText(tvSelf.getText());
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        });
    }

    /**
     * The views are passed on to clearSchool only on the positive button; the negative listener
     * does nothing.
     */
    final void showDeleteConfirmDialog(final TextView textSchoolName, final ImageView imageClear, final ImageView imageArrow) {

        // 弹框询问删除
        FlowAlertDialog alertDialog = new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setMessage(ResourceUtils.getString(R.string.text_school_info_delete_cant_add))
                .setContentTextColor(ResourceUtils.getColor(R.color.main_bg))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    dialog.dismiss();
                    clearSchool(textSchoolName, imageClear, imageArrow);
                })
                .setNegativeListener((dialog, action) -> {
                })
                .build();

        alertDialog.show();
    }

    final void clearSchool(final TextView textSchoolName, final ImageView imageClear, final ImageView imageArrow) {

        // Resets the current values to the no-school state: null selection, empty name, status -1.
        selectedSchool = null;
        schoolName = "";
        inSchoolStatus = -1;
        this.textSchoolName.setText(ResourceUtils.getString(R.string.text_click_fill_in));
        imageClear.setVisibility(View.GONE);

        // In limited mode the name row shows the cannot-add text, stops taking clicks and loses
        // its arrow; otherwise it shows the fill-in prompt and is clickable.
        if (modifyLimited && !canGoToUserSchool) {
            textSchoolName.setText(ResourceUtils.getString(R.string.text_cant_add_school_info));
            textSchoolName.setClickable(false);
            imageArrow.setVisibility(View.GONE);
        } else {
            textSchoolName.setText(ResourceUtils.getString(R.string.text_click_fill_in));
            textSchoolName.setClickable(true);
            imageArrow.setVisibility(View.VISIBLE);
        }

        FeedViewUtils.applyBodyStyle(textSchoolName);
        // Because schoolName is now empty, this call only hides the status row; the status
        // argument has no effect.
        updateInSchoolStatus(schoolName, 0);
    }

    private void markRedDotShown() {

        // The flag is stored through the edit-profile provider, so once set the dot is not shown
        // again on later visits.
        if (shouldShowRedDot()) {
            FlowApplication.getEditProfileDataProvider().setHasShowRedInAddSchool(true);
            viewRedDot.setVisibility(View.GONE);
        }
    }

    public void setResultIfChanged() {
        // Only differing fields are put in the intent; for example, with original range 0 and
        // status 0, changing only the range to 2 sends just key_school_range_type_id = 2.
        if (!TextUtils.equals(originalSchoolName, schoolName)
                || visibleRangeType != originalRangeType
                || originalInSchool != inSchoolStatus) {
            Intent intent = new Intent();

            if (!TextUtils.equals(originalSchoolName, schoolName)) {
                // 学校名称发生了变化，把学校相关的信息都传回去
                intent.putExtra("key_value_select_school", selectedSchool);
            }

            if (visibleRangeType != originalRangeType) {
                intent.putExtra("key_school_range_type_id", visibleRangeType);
            }

            if (originalInSchool != inSchoolStatus) {
                intent.putExtra("key_is_in_school", inSchoolStatus);
            }

            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
    }

    /**
     * 离开这个页面时，如果没有发生改变，则直接调用finish()
     * 如果有发生改变，则提示用户是否要保存
     */
    protected void exitWithConfirm() {

        // Only the name and the range are compared, so a change to the in-school status alone
        // finishes without the dialog.
        if (TextUtils.equals(schoolName, originalSchoolName)
                && visibleRangeType == originalRangeType) {
            // 没有修改任何内容，直接finish
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            showDiscardDialog();
        }
    }

    private void showDiscardDialog() {

        FlowAlertDialog.AlertDialogBuilder builder = new FlowAlertDialog.AlertDialogBuilder(getActivity());
        // The dialog cannot be dismissed by cancelling, so the user must choose: the negative
        // button drops the edits and finishes, and the positive button returns to editing.
        FlowAlertDialog alertDialog = builder.setCancelable2(false)
                .setMessageRes(R.string.text_cancel_save_profile)
                .setNegativeTextRes(R.string.text_confirm_refuse)
                .setPositiveTextRes(R.string.text_continue_editor)
                .setNegativeListener((dialog, action) -> {
                    dialog.dismiss();
                    getActivity().finish();
                })
                .setPositiveListener((dialog, action) -> dialog.dismiss())
                .build();
        alertDialog.show();
    }
}
