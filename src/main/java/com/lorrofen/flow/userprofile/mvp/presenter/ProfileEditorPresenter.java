/*
 * Drives a profile-editing screen. bindData records a snapshot of the incoming user data, then
 * fills each row (avatar, nickname, ID, gender, birthday, area, school, signature) and wires its
 * click handlers. Pickers, dialogs and the school screen write their results straight into the
 * shared userInfoData. The two text fields are copied into userInfoData only by syncInputs.
 * handleBack compares userInfoData with the snapshot to decide whether to ask before leaving, and
 * saveProfile validates it, sends it to the user service, and on success stores it locally and
 * broadcasts an update event.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteEditText;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.UserInfoUpdateEvent;
import com.lorrofen.flow.data.model.common.AddressInfoEntity;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.request.ProfileEditorRequest;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.AddSchoolActivity;
import com.lorrofen.flow.userprofile.data.UserProfile;
import com.lorrofen.flow.userprofile.helper.ProfilePickerHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;
import com.lorrofen.flow.userprofile.mvp.view.ProfileEditorView;
import com.lorrofen.flow.userprofile.mvp.view.UserProfileEditorView;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.utils.UserUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.UUID;

public class ProfileEditorPresenter extends BasePresenter<ProfileEditorView, ItemSimpleCellModel> {

    /**
     * Working copy of the user's data, taken from the bound model; every picker and the save
     * request read and write this one object.
     */
    UserInfoDataEntity userInfoData;
    /**
     * Needed by the gender sheet, the school screen, the cancel dialog and the save callback, so
     * setActivity must be called before any of those can run.
     */
    Activity activity;
    /**
     * Invoked when the avatar row is tapped; it must be set through setAvatarClickListener before
     * the row can be clicked, since bindAvatarItem calls it without a null check.
     */
    View.OnClickListener avatarClickListener;
    /**
     * School name as first bound, used after saving to tell whether the school changed; it stays
     * empty when the user had no named school.
     */
    private String originalSchoolName = "";
    private int originalIsInSchool = -1;// 初始学校的在校状态，-1 表示未设置
    /**
     * Snapshot taken in bindData, before any row binding runs, and compared in isProfileChanged.
     */
    private UserProfile originalProfile;
    /**
     * At most one dialog exists at a time; it is non-null only while a loading dialog is showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * 构建原始用户资料快照
     * <p>
     * 用于进入页面时记录用户资料的初始状态，
     * 后续通过 {@link #isProfileChanged()} 方法与当前资料进行比较，
     * 判断用户是否修改了资料内容。
     *
     * @return 当前用户资料的快照
     */
    @NonNull
    private UserProfile buildOriginalProfile() {
        return new UserProfile(
                userInfoData.getAvatarPath(),
                userInfoData.getNickName(),
                userInfoData.getGender(),
                userInfoData.getBirthday(),
                userInfoData.getSignature(),
                userInfoData.getAddressInfo(),
                userInfoData.getSchoolInfo(),
                userInfoData.getPrivacySchool(),
                userInfoData.getIsInSchool()
        );
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAvatarClickListener(View.OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public ProfileEditorPresenter(ProfileEditorView view) {
        super(view);
    }

    @Override
    public void bindData(ItemSimpleCellModel model) {
        this.userInfoData = model.getUserInfoData();
        // 记录原始用户资料快照，用于后续判断资料是否被修改
        this.originalProfile = buildOriginalProfile();
        bindAvatarItem();
        bindNicknameItem();
        bindFlowIdItem();
        bindGenderItem();
        bindBirthdayItem();
        bindAreaItem();
        bindSchoolItem();
        bindSignItem();
    }

    /**
     * Callback for a school chosen elsewhere. A non-null school is stored and shown in title
     * style. Null clears the school, and the placeholder then depends on the change-frequency
     * rules: if a frequency limit exists and no change is allowed, the row shows the cannot-add
     * text, hides the arrow and becomes unclickable. Otherwise it shows the fill-in prompt with
     * the arrow.
     */
    public void onSchoolSelected(NearbySchoolResponse.NearbyEntity school) {
        if (school != null) {
            userInfoData.setSchoolInfo(new RegisterSchoolRequest.SchoolInfo(school));
            final TextView tvSchoolText = view.getItemUserSchool().getUserTextContent();
            view.getItemUserSchool().getUserArrow().setVisibility(View.VISIBLE);
            FeedViewUtils.applyTitleStyle(tvSchoolText);
            tvSchoolText.setText(userInfoData.getSchoolInfo().getName());
        } else {
            userInfoData.setSchoolInfo(null);
            final TextView tvSchoolText = view.getItemUserSchool().getUserTextContent();
            FeedViewUtils.applyBodyStyle(tvSchoolText);
            if (ProfileHelper.hasSchoolChangeFrequency()) {
                if (ProfileHelper.canChangeSchool()) {
                    tvSchoolText.setText(ResourceUtils.getString(R.string.text_click_fill_in));
                    view.getItemUserSchool().getUserArrow().setVisibility(View.VISIBLE);
                } else {
                    tvSchoolText.setText(ResourceUtils.getString(R.string.text_cant_add_school_info));
                    view.getItemUserSchool().getUserArrow().setVisibility(View.INVISIBLE);
                    tvSchoolText.setClickable(false);
                }

            } else {
                tvSchoolText.setText(ResourceUtils.getString(R.string.text_click_fill_in));
                view.getItemUserSchool().getUserArrow().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain setters used by the school flow; they only change userInfoData, so the change shows up
     * in isProfileChanged and in the next save.
     */
    public void setPrivacySchool(int privacySchool) {
        userInfoData.setPrivacySchool(privacySchool);
    }

    public void setIsInSchool(int isInSchool) {
        userInfoData.setIsInSchool(isInSchool);
    }

    /**
     * The arrow is shown whenever the user can change school or already has one. A school with an
     * empty name is treated as no school and cleared to null. A named school is remembered in
     * originalSchoolName and originalIsInSchool for the post-save comparison.
     */
    private void bindSchoolItem() {
        final UserProfileEditorView itemUserSchool = view.getItemUserSchool();
        itemUserSchool.getTextTitle().setText(R.string.text_user_school);
        itemUserSchool.getViewRedDot().setVisibility(shouldShowSchoolRedDot() ? View.VISIBLE : View.GONE);
        View userClear = view.getItemUserSchool().getUserClear();
        userClear.setVisibility(View.GONE);
        final TextView tvSchoolText = itemUserSchool.getUserTextContent();
        //显示箭头
        itemUserSchool.getUserArrow().setVisibility((ProfileHelper.canChangeSchool() || userInfoData.getSchoolInfo() != null) ? View.VISIBLE : View.INVISIBLE);
        if (userInfoData.getSchoolInfo() != null && ResourceUtils.isNotEmpty(userInfoData
                .getSchoolInfo().getName())) {
            tvSchoolText.setText(userInfoData.getSchoolInfo().getName());
            originalSchoolName = userInfoData.getSchoolInfo().getName();
            originalIsInSchool = userInfoData.getIsInSchool();
            FeedViewUtils.applyTitleStyle(tvSchoolText);
        } else {
            // With a change-frequency limit, the placeholder reflects canChangeSchool, and the
            // text view itself is made unclickable so taps fall through to the row listener.
            if (ProfileHelper.hasSchoolChangeFrequency()) {
                tvSchoolText.setText(ProfileHelper.canChangeSchool()
                        ? ResourceUtils.getString(R.string.text_click_fill_in)
                        : ResourceUtils.getString(R.string.text_cant_add_school_info));
                tvSchoolText.setClickable(false);
            } else
                tvSchoolText.setText(ResourceUtils.getString(R.string.text_click_fill_in));
            FeedViewUtils.applyBodyStyle(tvSchoolText);
            userInfoData.setSchoolInfo(null);
            userClear.setVisibility(View.GONE);
        }
        // A tap opens the school screen only if a school exists or a change is allowed. It then
        // records that the red dot was seen, so shouldShowSchoolRedDot turns false from then on.
        // Otherwise a tip shows how many days remain before the school can be changed.
        itemUserSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoData.getSchoolInfo() != null || ProfileHelper.canChangeSchool()) {
                    openSchoolActivity();
                    if (shouldShowSchoolRedDot()) {
                        FlowApplication.getEditProfileDataProvider().setHasShowRedInEditProfile(true);
                    }
                    itemUserSchool.getViewRedDot().setVisibility(View.GONE);
                } else
                    view.getTipTextView().show(ResourceUtils.getFormattedString(R.string.text_school_info_cant_modify_toast, ProfileHelper.getSchoolChangeDays()));
            }
        });
    }

    final void openSchoolActivity() {
        AddSchoolActivity.startFromActivity(activity, userInfoData, ProfileHelper.hasSchoolChangeFrequency(),
                ProfileHelper.canChangeSchool(), false);
    }

    /**
     * Reads the stored user data, not the working copy: the dot shows only when a school is
     * stored, its in-school status is still -1 (unset), and the dot has not been dismissed before.
     */
    final boolean shouldShowSchoolRedDot() {
        return FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() != null
                && FlowApplication.getUserInfoDataProvider().getUserInfoData().getIsInSchool() == -1
                && !FlowApplication.getEditProfileDataProvider().isHasShowRedInEditProfile();
    }

    /**
     * A missing address, or one with neither province nor country, is shown as the add-option
     * placeholder and stored as null. The picker is preselected from the address captured at bind
     * time.
     */
    private void bindAreaItem() {
        final UserProfileEditorView itemUserArea = view.getItemUserArea();
        itemUserArea.getTextTitle().setText(R.string.text_resident_area);
        View userClear = view.getItemUserArea().getUserClear();
        final TextView tvAreaText = itemUserArea.getUserTextContent();
        AddressInfoEntity addressInfo = userInfoData.getAddressInfo();
        if (addressInfo == null) {
            clearAddress(tvAreaText);
        } else {
            if (ResourceUtils.isNotEmpty(addressInfo.getProvince()) || ResourceUtils.isNotEmpty(addressInfo.getCountry())) {
                showAddress(tvAreaText, ProfileHelper.formatLocation(addressInfo));
            } else {
                clearAddress(tvAreaText);
            }
        }
        // The keyboard is hidden first so the picker is not covered by the soft input of the
        // nickname field.
        tvAreaText.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(view.getContext(), view.getItemUserNickname().getUserEditContent());
            ProfilePickerHelper.create().showProvincePicker(ContextHolder.getActivityFromView(view),
                    getProvinceText(addressInfo), getAddressText(addressInfo), null, (province, city) -> {
                        // 澳门、香港只保留城市一级
                        if (province.equals(ResourceUtils.getString(R.string.text_aomen))
                                || province.equals(ResourceUtils.getString(R.string.text_hongkong))) {
                            province = city;
                            city = "";
                        }
                        if (province.equals(city)) {
                            city = "";
                        }
                        // City must be set before normalizeAddress, because in the abroad case
                        // that method copies the city into country.
                        AddressInfoEntity addressRet = new AddressInfoEntity();
                        addressRet.setProvince(province);
                        addressRet.setCity(city);
                        normalizeAddress(province, city, addressRet);
                        userInfoData.setAddressInfo(addressRet);
                        showAddress(tvAreaText, ProfileHelper.formatLocation(addressRet));
                    });
        });
        // Clearing also nulls the stored address, so the change counts in isProfileChanged.
        userClear.setOnClickListener(v -> clearAddress(tvAreaText));
    }

    /**
     * 地址选择器默认选中的城市文本
     */
    private String getAddressText(AddressInfoEntity entity) {
        if (entity == null) {
            return "";
        } else {
            String address;
            if (ResourceUtils.isNotEmpty(entity.getCountry())) {
                if (entity.getCountry().equals(ResourceUtils.getString(R.string.text_abroad))) {
                    address = ResourceUtils.getString(R.string.text_selected_other_abroad);
                } else {
                    address = entity.getCountry();
                }
            } else {
                if (ResourceUtils.isNotEmpty(entity.getCity())) {
                    address = entity.getCity();
                } else {
                    address = "";
                }
            }
            return address;
        }
    }

    /**
     * 地址选择器默认选中的省份文本
     */
    private String getProvinceText(AddressInfoEntity entity) {
        if (entity == null) {
            return "";
        } else {
            if (ResourceUtils.isNotEmpty(entity.getCountry())) {
                return ResourceUtils.getString(R.string.text_abroad);
            } else {
                return ResourceUtils.isNotEmpty(entity.getProvince()) ? entity.getProvince() : "";
            }
        }
    }

    /**
     * Inputs are synced first so unsaved text in the nickname and signature fields counts as a
     * change. With no change the page closes directly; otherwise the user is asked to confirm
     * discarding.
     */
    public void handleBack() {
        syncInputs();
        if (!isProfileChanged())
            ActivityLauncher.finishWithMainAnim(ContextHolder.getActivityFromView(view));
        else
            showCancelDialog();
    }

    /**
     * 规范化地址数据
     *
     * <p>省份为海外时，把国家写入 country 字段，并清空 province/city。
     *
     * @param province   省份
     * @param city       城市
     * @param addressRet 待规范化的地址对象
     */
    final void normalizeAddress(String province, String city, AddressInfoEntity addressRet) {
        if (province.equals(ResourceUtils.getString(R.string.text_abroad))
                && city.equals(ResourceUtils.getString(R.string.text_selected_other_abroad))) {
            addressRet.setCountry(ResourceUtils.getString(R.string.text_abroad));
            addressRet.setProvince(null);
            addressRet.setCity(null);
        } else if (province.equals(ResourceUtils.getString(R.string.text_abroad))) {
            addressRet.setCountry(addressRet.getCity());
            addressRet.setProvince(null);
            addressRet.setCity(null);
        }
    }

    /**
     * showAddress and clearAddress are the only places that toggle the clear button, keeping it
     * visible exactly when an address is displayed.
     */
    private void showAddress(TextView tvAreaText, String locationText) {
        tvAreaText.setText(locationText);
        FeedViewUtils.applyTitleStyle(tvAreaText);
        view.getItemUserArea().getUserClear().setVisibility(View.VISIBLE);
    }

    private void clearAddress(TextView tvAreaText) {
        tvAreaText.setText(ResourceUtils.getString(R.string.text_add_editor_option));
        FeedViewUtils.applyBodyStyle(tvAreaText);
        userInfoData.setAddressInfo(null);
        view.getItemUserArea().getUserClear().setVisibility(View.GONE);
    }

    /**
     * A file that FileUtils2 reports as empty is rejected and the avatar path is nulled, which
     * makes saveProfile refuse to save until a new avatar is set. Otherwise the local file is
     * previewed at once and a random UUID is used as the remote file name.
     */
    public void uploadAvatar(final String avatarPath) {
        if (FileUtils2.isEmptyFile(avatarPath)) {
            ToastUtils.show(R.string.text_invalid_pic_tip);
            userInfoData.setAvatarPath(null);
        } else {
            String fileName = UUID.randomUUID().toString();

            view.getItemUserAvatar().load(new File(avatarPath),
                    new ImageOptions().setTransformation(new AvatarTransform()));
            showLoading(ResourceUtils.getString(R.string.text_avatar_uploading));
            // Both onResult and onDone call hideLoading; the second call finds loadingDialog
            // already null and does nothing.
            OssManager.download(OssFileServerType.AVATAR, avatarPath, fileName, new SimpleCallback() {
                @Override
                public void onResult(String fileUrl) {
                    userInfoData.setAvatarUrl(fileUrl);
                    hideLoading();
                }

                @Override
                public void onDone() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * The stored avatar path from shared preferences wins when it is non-empty; otherwise the
     * snapshot's path is used. The image URL is resolved asynchronously before loading.
     */
    private void bindAvatarItem() {
        UserInfoDataEntity tempData = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        String avatarPath = (tempData != null && !TextUtils.isEmpty(tempData.getAvatarPath()))
                ? tempData.getAvatarPath() : originalProfile.getAvatarPath();
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, avatarPath,
                url -> ImageLoadUtils.load((ImageView) view.getItemUserAvatar(), (Object) url));
        view.getLayoutUserAvatar().setOnClickListener(v -> avatarClickListener.onClick(v));
    }

    private void bindNicknameItem() {
        view.getItemUserNickname().getTextTitle().setText(ResourceUtils.getString(R.string.text_nick_name_));
        view.getItemUserNickname().getUserArrow().setVisibility(View.GONE);
        view.getItemUserNickname().getUserClear().setVisibility(View.GONE);
        final FlowForbidPasteEditText nickEdit = view.getItemUserNickname().getUserEditContent();
        nickEdit.setVisibility(View.VISIBLE);
        // Caps input at 12 characters, which matches the length check in saveProfile.
        nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        nickEdit.setSingleLine();
        nickEdit.setTextSize(20);
        nickEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nickEdit.setText(userInfoData.getNickName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            nickEdit.setLetterSpacing(0.1f);
        // 输入的空白字符直接删除
        nickEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(String.valueOf(s.toString().charAt(start)).trim()))) {
                    int editEnd = nickEdit.getSelectionStart();
                    nickEdit.getText().delete(editEnd - 1, editEnd);
                }
            }
        });
    }

    /**
     * Read-only row: arrow and clear button are hidden, and the right-hand label copies the ID to
     * the clipboard.
     */
    private void bindFlowIdItem() {
        final UserProfileEditorView itemUserFlowId = view.getItemUserFlowId();
        itemUserFlowId.getUserArrow().setVisibility(View.GONE);
        itemUserFlowId.getUserClear().setVisibility(View.GONE);
        itemUserFlowId.getUserTextContent().setText(userInfoData.getNickId());
        itemUserFlowId.getTextTitle().setText(ResourceUtils.getString(R.string.text_flow_number));
        TextView userRightTitle = itemUserFlowId.getUserRightTitle();
        userRightTitle.setVisibility(View.VISIBLE);
        userRightTitle.setText(ResourceUtils.getString(R.string.text_click_copy));
        userRightTitle.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        userRightTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        userRightTitle.setTextSize(12);
        userRightTitle.setOnClickListener(v -> {
            ToastUtils.show(R.string.text_copy_success);
            UserUtils.copyToClipboard(userInfoData.getNickId());
        });
    }

    private void bindGenderItem() {
        final UserProfileEditorView itemUserGender = view.getItemUserGender();
        final TextView tvGenderText = itemUserGender.getUserTextContent();
        tvGenderText.setText(UserUtils.getGenderText(userInfoData));
        itemUserGender.getTextTitle().setText(ResourceUtils.getString(R.string.text_gender));
        itemUserGender.getUserClear().setVisibility(View.GONE);
        // The sheet's button label is shown as the row text, while userInfoData receives the code
        // "m" or "f".
        tvGenderText.setOnClickListener(v -> {
            View contentView = ViewUtils.inflate(activity, R.layout.layout_profile_editor_action_sheet);
            final PopupDialog dialog = PopupDialog.show(activity, contentView);
            contentView.findViewById(R.id.text_cancel_button).setOnClickListener(button -> dialog.dismiss());
            contentView.findViewById(R.id.text_men_button).setOnClickListener(button -> {
                tvGenderText.setText(((TextView) button).getText().toString());
                applyGender(dialog, "m");
            });
            contentView.findViewById(R.id.text_women_button).setOnClickListener(button -> {
                tvGenderText.setText(((TextView) button).getText().toString());
                applyGender(dialog, "f");
            });
        });
    }

    /**
     * The picker is configured once here with a date callback; an empty date from the picker
     * clears the birthday the same way the clear button does.
     */
    private void bindBirthdayItem() {
        final UserProfileEditorView itemUserBirthday = view.getItemUserBirthday();
        itemUserBirthday.getTextTitle().setText(ResourceUtils.getString(R.string.text_birthday));
        final TextView tvBirthdayText = itemUserBirthday.getUserTextContent();
        View userClear = view.getItemUserBirthday().getUserClear();
        if (ResourceUtils.isNotEmpty(userInfoData.getBirthday())) {
            tvBirthdayText.setText(userInfoData.getBirthday());
            FeedViewUtils.applyTitleStyle(tvBirthdayText);
            userClear.setVisibility(View.VISIBLE);
        } else {
            clearBirthday(tvBirthdayText, userClear);
        }
        final ProfilePickerHelper profilePickerHelper = ProfilePickerHelper.create();
        profilePickerHelper.showTimePicker(ContextHolder.getActivityFromView(view), null, date -> {
            if (ResourceUtils.isEmpty(date)) {
                clearBirthday(tvBirthdayText, userClear);
            } else {
                userInfoData.setBirthday(date);
                tvBirthdayText.setText(userInfoData.getBirthday());
                FeedViewUtils.applyTitleStyle(tvBirthdayText);
                userClear.setVisibility(View.VISIBLE);
            }
        });
        userClear.setOnClickListener(v -> clearBirthday(tvBirthdayText, userClear));
        // Each tap reuses the one picker built above, reset to the current birthday via
        // showBirthdayPicker.
        tvBirthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker(profilePickerHelper);
            }
        });
    }

    /**
     * Birthday is stored as an empty string rather than null when cleared.
     */
    private void clearBirthday(TextView tvBirthdayText, View userClear) {
        userInfoData.setBirthday("");
        tvBirthdayText.setText(ResourceUtils.getString(R.string.text_add_editor_option));
        FeedViewUtils.applyBodyStyle(tvBirthdayText);
        userClear.setVisibility(View.GONE);
    }

    private void showBirthdayPicker(ProfilePickerHelper profilePickerHelper) {
        KeyboardUtils.hideSoftInput(view.getContext(), view.getItemUserNickname().getUserEditContent());
        // The picker opens on the currently stored birthday, parsed by TimeUtils, so reopening
        // shows the last chosen date.
        profilePickerHelper.getTimePicker().setDate(TimeUtils.parseDate(userInfoData.getBirthday()));
        profilePickerHelper.getTimePicker().show();
    }

    /**
     * Paste is allowed here, unlike the nickname field, and input is capped at 60 characters. The
     * text is read back only in syncInputs.
     */
    private void bindSignItem() {
        final FlowForbidPasteEditText userSignEditContent = view.getUserSignEditContent();
        userSignEditContent.setShouldForbidPaste(false);
        userSignEditContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        userSignEditContent.setText(userInfoData.getSignature());
        userSignEditContent.setHint(ResourceUtils.getString(R.string.text_editor_sign));
        userSignEditContent.setHintTextColor(ResourceUtils.getColor(R.color.cool_grey));
        userSignEditContent.setTextColor(ResourceUtils.getColor(R.color.dark));
        userSignEditContent.setTextSize(14);
    }

    /**
     * 检测资料是否被修改
     * <p>
     * 通过比较当前用户资料与原始快照（originalProfile）来判断
     * 是否有任何字段（昵称、性别、生日、签名、地址、学校等）发生了变化。
     *
     * @return true 表示资料已被修改，false 表示与原始状态相同
     */
    private boolean isProfileChanged() {
        // Relies on UserProfile.equals comparing the same fields that buildOriginalProfile and
        // fromUserInfo capture.
        return !originalProfile.equals(UserProfile.fromUserInfo(userInfoData));
    }

    /**
     * Must run before any comparison or save, because the edit fields are not bound to
     * userInfoData as the user types. The signature is trimmed; the nickname loses every ASCII
     * space, including inner ones.
     */
    private void syncInputs() {
        final FlowForbidPasteEditText userSignEditContent = view.getUserSignEditContent();
        String signInputText = userSignEditContent.getText().toString().trim();
        userInfoData.setSignature(signInputText);
        final FlowForbidPasteEditText nickEdit = view.getItemUserNickname().getUserEditContent();
        String nameInputText = nickEdit.getText().toString().replaceAll(" ", "");
        userInfoData.setNickName(nameInputText);
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Confirming discards the edits by
     * finishing the activity without saving.
     */
    private void showCancelDialog() {
        new FlowAlertDialog.AlertDialogBuilder(activity).setCancelable2(false).setMessageRes(R.string
                .text_cancel_save_profile).setPositiveTextRes(R.string.text_confirm_refuse)
                .setNegativeTextRes(R.string.text_continue_editor).setPositiveListener((dialog, action) -> {
                    dialog.dismiss();
                    activity.finish();
                }).setNegativeListener((dialog, action) -> dialog.dismiss()).build().show();
    }

    /**
     * Validation runs in this order: the nickname must be non-empty after trimming, at most 12
     * characters, and an avatar path must exist. Only the first failing check shows a toast, and
     * nothing is sent.
     */
    public void saveProfile() {
        syncInputs();
        String nickNameNotSpace = userInfoData.getNickName().trim();
        if (TextUtils.isEmpty(nickNameNotSpace)) {
            ToastUtils.show(R.string.text_setting_nick_name_tip);
        } else if (nickNameNotSpace.length() > 12) {
            ToastUtils.show(R.string.text_nickname_too_long_tip);
        } else if (TextUtils.isEmpty(userInfoData.getAvatarPath())) {
            ToastUtils.show(R.string.text_setting_avatar_tip);
        } else {
            ProfileEditorRequest request = new ProfileEditorRequest(userInfoData);

            FlowApplication.getHttpManager().getUserService().profileEditor(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener() {
                @Override
                public void success(Object object) {
                    LoginResponse response = (LoginResponse) object;
                    onLoginSuccess(response);
                }

                public void onLoginSuccess(LoginResponse response) {
                    ToastUtils.show(R.string.text_save_success);
                    // If school changes are rate-limited and the school changed, the stored
                    // interval is reset to 0 before the data is persisted.
                    if (ProfileHelper.hasSchoolChangeFrequency() && ProfileHelper.isSchoolChanged(originalSchoolName)) {
                        userInfoData.setLastChangeSchoolInterval(0L);
                    }
                    // Local data is persisted and the update event posted before finishing, so
                    // other screens can refresh from the stored copy.
                    FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().updateUserInfoData(userInfoData);
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    activity.finish();
                    // The schoolmate page opens only when limits apply, a school is set, and
                    // either its name or the in-school status differs from what was first bound,
                    // and the server reports other users at that school.
                    if (ProfileHelper.hasSchoolChangeFrequency() && userInfoData.getSchoolInfo() != null
                            && (!userInfoData.getSchoolInfo().getName().equals(originalSchoolName) || userInfoData.getIsInSchool() != originalIsInSchool)
                            && response.getData().isHasSchoolUser()) {
                        SimplePageNavigator.openRecommendSchoolMateDefault();
                    }
                }

                @Override
                public void failureWithMessageToShow(String errorMessage) {
                    // A server message is preferred; the generic save-failed text is used only
                    // when none is given.
                    ToastUtils.show(TextUtils.isEmpty(errorMessage) ? ResourceUtils.getString(R.string.text_save_fail) : errorMessage);
                }
            });
        }
    }

    private void applyGender(PopupDialog dialog, String gender) {
        userInfoData.setGender(gender);
        dialog.dismiss();
    }

    private void showLoading(String loadingText) {

        // No dialog is created for a missing or finishing activity. The null check stops a second
        // dialog from stacking over one already shown.
        final Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing() && loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(activity)
                    .setMessage(loadingText).setCancelable(false).build();
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Resetting to null lets the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }
}
