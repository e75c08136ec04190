/*
 * Collects a nickname, gender, avatar and optional school from a new user, then registers the
 * account either by phone or through Weixin. onCreate reads the Weixin extras and starts
 * downloading the Weixin avatar into avatarPath. initView wires the form and, when the Weixin data
 * loaded, pre-fills it. Submit validates the form, hands the avatar file to OssManager, and passes
 * the resulting address to one of two register requests, chosen by wxDataLoaded. On success the
 * user info is saved and a contact-follow dialog hands over to RegisterFollowHelper; each failure
 * path resets submitting so the button works again.
 */
package com.lorrofen.flow.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.baidu.task.MatrixTaskManager;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.commonui.image.type.DecodeFormat;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteAndAutoBoldEditText;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleNetServiceStatisticsEntity;
import com.lorrofen.flow.data.model.login.request.PostRegisterRequest;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.request.WeixinRegisterRequest;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.login.helper.RegisterFollowHelper;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.utils.UserUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;

/**
 * Keeps the in-progress form state in plain fields that both the view callbacks and the network
 * callbacks read and write; submitting, together with ClickUtils.isFastClick, is what stops
 * overlapping register attempts.
 */
public class OldPerfectInfoFragment extends BaseFragment {

    /**
     * The views below are null until ButterKnife.bind runs in initView, so onCreate must not touch
     * them.
     */
    @Bind(R.id.editText_nick_name)
    FlowForbidPasteAndAutoBoldEditText editTextNickName;
    /**
     * Its text doubles as the gender state: a length of exactly one means a gender was picked, and
     * submission compares it with the male label to send m or f.
     */
    @Bind(R.id.text_select_gender)
    TextView textSelectGender;
    @Bind(R.id.layout_select_gender)
    LinearLayout layoutSelectGender;
    @Bind(R.id.layout_select_school)
    View layoutSelectSchool;
    @Bind(R.id.text_select_school)
    TextView textSelectSchool;
    /**
     * Shown only after a school is picked; clicking it clears that selection.
     */
    @Bind(R.id.image_clear_school)
    ImageView imageClearSchool;
    /**
     * Hidden once an avatar image is loaded, either from the Weixin download or from the picker
     * result.
     */
    @Bind(R.id.text_add_avatar_tip)
    TextView textAddAvatarTip;
    @Bind(R.id.image_select_avatar)
    FlowImageView imageSelectAvatar;
    /**
     * Its colour is the only cue of completeness; updateSubmitButton never disables it, so the
     * click handler re-validates everything itself.
     */
    @Bind(R.id.text_submit)
    TextView textSubmit;



    //头像地址
    String avatarPath;

    //用户选择的学校信息
    RegisterSchoolRequest.SchoolInfo schoolInfo;

    /**
     * Kept so showStoragePermissionTip can refuse to open a second dialog while this one is still
     * showing.
     */
    private FlowAlertDialog permissionDialog;
    //注册完成之后的逻辑
    RegisterFollowHelper registerHelper;
    /**
     * Filled from the Weixin extras in onCreate; getTruncatedNickName shortens this field in
     * place.
     */
    private String wxNickName;
    /**
     * Names the local avatar file when non-empty and is sent as the code on Weixin registration.
     */
    private String wxCode;
    /**
     * Defaults to 1 when the extra is missing, which applyWxGender maps to male; only 1 and 2 set
     * a gender.
     */
    private int wxSex;
    /**
     * Set once loadAvatarImage has shown the file, so later calls do nothing.
     */
    private boolean avatarShown;

    //判断是否正在提交中
    boolean submitting;
    /**
     * Stays -1 until a school result supplies key_value_in_school; sent as whetherGraduation on
     * both register paths.
     */
    private int graduationStatus = -1;

    //数据是否从微信得到
    boolean wxDataLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with this fragment; every ending of the post-register flow goes through this
        // helper.
        registerHelper = new RegisterFollowHelper(this);

        //关闭内部视频引导遮罩
        getActivity().getSharedPreferences("inner_video_fail_exposure", Context.MODE_PRIVATE).edit().putBoolean("key_inner_video_guide_mask", false).apply();
        //微信传过来的用户信息
        try {
            // Any of these extras may be absent; getStringExtra then yields null and getIntExtra
            // the default.
            wxNickName = getActivity().getIntent().getStringExtra("WX_NICK_NAME");
            wxCode = getActivity().getIntent().getStringExtra("WX_CODE");
            wxSex = getActivity().getIntent().getIntExtra("WX_SEX", 1);
            String avatarUrl = getActivity().getIntent().getStringExtra("WX_AVATAR_URL");
            // avatarPath is derived from wxCode only when it is non-empty; otherwise it stays null
            // and the download task is created with that null target.
            if (ResourceUtils.isNotEmpty(wxCode))
                avatarPath = PathUtils.getImagePath(wxCode);
            // The task writes the avatar found at avatarUrl to avatarPath; its listener is given
            // this fragment and the task itself.
            DownloadTask imageDownloadTask = FlowApplication.getDownloadManager().createTask(avatarUrl, avatarPath);
            imageDownloadTask.setListener2(new OldPerfectInfoFragmentClosure(this, imageDownloadTask));
            imageDownloadTask.start();
            // Set true whenever nothing above throws, even if the extras were missing; this flag
            // alone later picks the Weixin register path over the phone one.
            wxDataLoaded = true;
        } catch (Exception e) {
            // Any exception from the intent, the download manager or the task start lands here and
            // leaves the form on the phone path.
            wxDataLoaded = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_perfect_info;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come before every view access below, including bindSchoolViews.
        ButterKnife.bind(this, view);
        bindSchoolViews();

        // Both casts assume the host is a PerfectInfoActivity; any other host throws
        // ClassCastException here.
        String fromName = ((PerfectInfoActivity) getActivity()).getFromName();
        String loginType = ((PerfectInfoActivity) getActivity()).resolveLoginType(fromName);

        imageSelectAvatar.setOnClickListener(v -> openAvatarPicker());
        // Gender is chosen from a popup action sheet; each choice dismisses it and refreshes the
        // submit colour.
        layoutSelectGender.setOnClickListener(v -> {
            FlowUBCLogin.eventProfileClick(fromName, "sex", null);
            View sheetView = ViewUtils.inflate(getActivity(), R.layout.layout_profile_editor_action_sheet);
            PopupDialog sheetDialog = PopupDialog.show(getActivity(), sheetView);
            sheetView.findViewById(R.id.text_cancel_button).setOnClickListener(cancelView -> sheetDialog.dismiss());
            sheetView.findViewById(R.id.text_men_button).setOnClickListener(maleView -> {
                selectMale();
                sheetDialog.dismiss();
                updateSubmitButton();
            });
            sheetView.findViewById(R.id.text_women_button).setOnClickListener(femaleView -> {
                selectFemale();
                sheetDialog.dismiss();
                updateSubmitButton();
            });
        });

        editTextNickName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入单个空白字符时将其删除
                if (count == 1) {
                    // Runs only when exactly one character was inserted; if that character is
                    // whitespace, or the whole text is blank, the character just before the cursor
                    // is removed. Example: typing a space after Tom gives count 1 and a blank
                    // charAt(start), so it is deleted. The deletion fires this callback again with
                    // count 0, so it does not recurse.
                    if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(String.valueOf(s.toString().charAt(start)).trim())) {
                        int selectionStart = editTextNickName.getSelectionStart();
                        editTextNickName.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
                updateSubmitButton();
            }
        });
        // Checks run in order: nickname present, nickname length, gender, avatar file, then
        // register; each rejecting branch resets submitting so the next tap is accepted.
        textSubmit.setOnClickListener(v -> {
            FlowUBCLogin.eventUserInfoDataClick(loginType, fromName);
            // Both guards matter: isFastClick drops rapid double taps, while submitting blocks
            // taps for as long as an upload or request is running.
            if (!ClickUtils.isFastClick() && !submitting) {
                submitting = true;
                String nickName = editTextNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showToast(R.string.text_setting_nick_name_tip);
                    submitting = false;
                } else if (nickName.length() > 12) {
                    ToastUtils.showToast(R.string.text_nickname_too_long_tip);
                    submitting = false;
                } else if (textSelectGender.getText().length() <= 1 && !TextUtils.isEmpty(textSelectGender.getText())) {
                    // Needs both a path and an existing file; a zero-size file is rejected
                    // separately below.
                    if (!TextUtils.isEmpty(avatarPath) && FileUtils2.fileExists(avatarPath)) {
                        if (FileUtils2.isEmptyFile(avatarPath)) {
                            ToastUtils.showToast(R.string.text_invalid_pic_tip);
                            submitting = false;
                        } else {
                            // Loading stays shown and submitting stays true until the upload or
                            // register callbacks clear them.
                            showLoading(ResourceUtils.getString(R.string.text_loading));
                            FlowLogger.registerLogger.log("Register", "开始进行注册操作");
                            // wxDataLoaded, not where the current avatar came from, decides the
                            // path; an avatar picked later is still sent through the Weixin
                            // request when the flag is true.
                            if (wxDataLoaded) {
                                uploadWeixinAvatarAndRegister(nickName);
                            } else {
                                uploadAvatarAndRegister(nickName);
                            }
                        }
                    } else {
                        ToastUtils.showToast(R.string.text_setting_avatar_tip);
                        submitting = false;
                    }
                } else {
                    ToastUtils.showToast(R.string.text_setting_gender_tip);
                    submitting = false;
                }
            }
        });

        //数据是否已经加载完成
        if (wxDataLoaded) {
            // Pre-fill waits until the views are bound, which is why it happens here and not in
            // onCreate.
            editTextNickName.setText(getTruncatedNickName());
            applyWxGender();
            Log.i("flow", "set image while inflated");
            // The Weixin download may not have finished yet; loadAvatarImage does nothing until
            // the file exists.
            loadAvatarImage();
        }
        // Reports a profile click each time the nickname field gains focus.
        editTextNickName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                FlowUBCLogin.eventProfileClick(fromName, "name", null);
            }
        });
    }

    // 弹出通讯录弹框
    private void showContactFriendDialog(boolean hasSchool, String fromType) {
        // With no usable activity, or while MatrixTaskManager reports a task in progress, the
        // dialog is skipped and the flow ends exactly as a No answer would.
        if (getActivity() == null || getActivity().isFinishing() || MatrixTaskManager.INSTANCE.isTaskHandling()) {
            registerHelper.finishRegisterFlow(false, hasSchool, null, fromType);
            return;
        }
        // Not cancelable, so the user must answer; No and a denied permission both end in
        // finishRegisterFlow, while an existing or newly granted contacts permission goes to
        // loadFollowFeed.
        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false)
                .setTitle(ResourceUtils.getString(R.string.text_search_contact_friend))
                .setMessage(ResourceUtils.getString(R.string.text_to_follow_contact_desc))
                .setNegativeText(ResourceUtils.getString(R.string.text_no))
                .setNegativeListener((dialog, action) -> registerHelper.finishRegisterFlow(false, hasSchool, null, fromType))
                .setPositiveText(ResourceUtils.getString(R.string.text_positive))
                .setPositiveListener((dialog, action) -> {
                    RxPermissions permissions = new RxPermissions(getActivity());
                    if (permissions.isGranted("android.permission.READ_CONTACTS")) {
                        registerHelper.loadFollowFeed(hasSchool, fromType);
                    } else {
                        // The requesting flag is set before the request and cleared in both result
                        // callbacks.
                        setRequestingPermission(true);
                        PermissionHelper.requestContacts(new PermissionHelper.PermissionResultListener() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                setRequestingPermission(false);
                                registerHelper.loadFollowFeed(hasSchool, fromType);
                            }

                            @Override
                            public void onRequestPermissionFailure() {
                                setRequestingPermission(false);
                                registerHelper.finishRegisterFlow(false, hasSchool, null, fromType);
                            }
                        }, permissions);
                    }
                })
                .build().show();
    }

    private void bindSchoolViews() {
        // Throttled so repeated taps don't open several search pages; the chosen school comes back
        // through onActivityResult.
        FeedViewUtils.setThrottledClickListener(layoutSelectSchool, v -> {
            FlowUBCLogin.eventProfileClick(((PerfectInfoActivity) getActivity()).getFromName(), "school", null);
            if (getActivity() != null && !getActivity().isFinishing()) {
                SimplePageNavigator.openSearchUserSchool(getActivity());
            }
        });
        FeedViewUtils.setThrottledClickListener(imageClearSchool, v -> {
            // Clearing sets schoolInfo to null, so registration then sends no school;
            // graduationStatus keeps the value from the last pick.
            schoolInfo = null;
            textSelectSchool.setText("");
            imageClearSchool.setVisibility(View.GONE);
        });
    }

    //根据微信性别设置
    private void applyWxGender() {
        // wxSex 1 selects male and 2 female; any other value leaves gender unselected, so
        // submission will ask for it.
        if (wxSex == 1) {
            selectMale();
        } else if (wxSex == 2) {
            selectFemale();
        }
    }

    final void selectFemale() {
        textSelectGender.setText(R.string.text_female);
    }

    final void selectMale() {
        textSelectGender.setText(R.string.text_male);
    }

    private String getTruncatedNickName() {
        // Shortens the field itself to its first 12 characters, e.g. a 15-character name keeps
        // characters 0 to 11; a null name is returned as an empty string.
        if (!TextUtils.isEmpty(wxNickName) && wxNickName.length() > 12) {
            wxNickName = wxNickName.substring(0, 12);
        }
        return wxNickName == null ? "" : wxNickName;
    }

    public void onLazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as from a cancelled picker, leaves all state unchanged.
        if (data != null) {
            if (requestCode == 1101) {
                // Assigned before the emptiness check, so a result without the extra sets
                // avatarPath to null and drops any earlier avatar.
                avatarPath = data.getStringExtra("key_avatar_file_path");
                if (!TextUtils.isEmpty(avatarPath)) {
                    updateSubmitButton();
                    textAddAvatarTip.setVisibility(View.GONE);
                    // Loads the picked file directly; unlike loadAvatarImage this path does not
                    // set avatarShown.
                    imageSelectAvatar.load(new File(avatarPath), new ImageOptions().setTransformation(new AvatarTransform()));

                }
            } else if (requestCode == 182) { //注册学校选择
                // The school arrives as a Serializable extra and is wrapped in the request's
                // SchoolInfo form; the in-school flag read below falls back to -1.
                NearbySchoolResponse.NearbyEntity selectSchool = (NearbySchoolResponse.NearbyEntity) data.getSerializableExtra("key_value_select_school");
                if (selectSchool != null) {
                    schoolInfo = new RegisterSchoolRequest.SchoolInfo(selectSchool);
                    //是否是从在校状态进入的
                    graduationStatus = data.getIntExtra("key_value_in_school", -1);
                    textSelectSchool.setText(selectSchool.getName());
                    imageClearSchool.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * synchronized plus avatarShown means the file is shown at most once however many callers
     * reach it; while the file is missing each call is a no-op and a later call can still succeed.
     */
    final synchronized void loadAvatarImage() {
        if (!avatarShown && FileUtils2.fileExists(avatarPath)) {
            textAddAvatarTip.setVisibility(View.GONE);
            imageSelectAvatar.load(
                    new File(avatarPath),
                    new ImageOptions().setDecodeFormat(DecodeFormat.PREFER_ARGB_8888).setTransformation(new AvatarTransform())
            );
            updateSubmitButton();
            avatarShown = true;
        }
    }

    final void updateSubmitButton() {
        // Active needs a non-blank trimmed nickname, a one-character gender label and a non-empty
        // avatarPath; file existence is not checked, so submit can still reject it. Example:
        // nickname and gender set but no avatar gives grey.
        boolean statusActive = !(TextUtils.isEmpty(editTextNickName.getText().toString().trim()) || textSelectGender.getText().length() != 1 || TextUtils.isEmpty(avatarPath));
        textSubmit.setTextColor(ResourceUtils.getColor(statusActive ? R.color.mid_blue : R.color.cool_grey));
    }

    final void openAvatarPicker() {
        // Both storage permissions must already be held; otherwise a tip dialog is shown instead
        // of the picker.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (!PermissionHelper.hasPermissions(ContextHolder.getContext(), permissions)) {
            showStoragePermissionTip();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
            // Request code 1101 must match the branch in onActivityResult that reads
            // key_avatar_file_path.
            ActivityLauncher.startFragmentForResult(this, CameraToolTabActivity.class, bundle, 1101);
        }
    }

    private void showStoragePermissionTip() {
        // Skips when the activity is gone or a tip is already showing, so repeated taps don't
        // stack dialogs.
        if (getActivity() == null || getActivity().isFinishing() || (permissionDialog != null && permissionDialog.isShowing()))
            return;
        permissionDialog = new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setMessage(getString(R.string.text_permission_granted_tip))
                .setNegativeText("")
                .setPositiveTextRes(R.string.text_understand)
                .setPositiveListener((dialog, action) -> {
                    // Acknowledging the tip launches the same picker with the same bundle and
                    // request code; no permission request is made here.
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
                    ActivityLauncher.startFragmentForResult(this, CameraToolTabActivity.class, bundle, 1101);
                })
                .build();
        permissionDialog.show();
    }

    /**
     * 用户注册
     */
    void uploadAvatarAndRegister(String nickName) {

        // The click handler has already set submitting and shown loading, so this early exit must
        // undo both.
        if (getActivity() == null || getActivity().isFinishing()) {
            submitting = false;
            hideLoading();
            return;
        }

        // Any label other than the male string is sent as f.
        String gender = textSelectGender.getText().toString().equals(ResourceUtils.getString(R.string.text_male)) ? "m" : "f";
        // The phone credentials, register type and token come from the hosting activity's intent,
        // not from this form.
        String phoneNum = getActivity().getIntent().getStringExtra("key_phone_number");
        String password = getActivity().getIntent().getStringExtra("key_password");
        String areaCode = getActivity().getIntent().getStringExtra("key_area_code");
        String registerType = getActivity().getIntent().getStringExtra("key_register_type");
        String phoneAccessToken = getActivity().getIntent().getStringExtra("key_token");

        // A fresh UUID per attempt names the stored file, so a retry never reuses an earlier key.
        final String newAvatarPath = UUID.randomUUID().toString();
        FlowLogger.registerLogger.log("Register", "开始上传用户注册的头像：%d", System.currentTimeMillis());
        // onResult forwards its result string as the avatar URL of the register request; onDone is
        // handled as the failure path and undoes the submit state.
        OssManager.download(OssFileServerType.AVATAR, avatarPath, newAvatarPath, new SimpleCallback() {
            @Override
            public void onResult(String result) {
                FlowLogger.registerLogger.log("Register", "用户注册头像上传完成：%d", System.currentTimeMillis());
                //头像上传完毕
                submitRegister2(nickName, gender, phoneNum, password, areaCode, result, registerType, phoneAccessToken);
            }

            @Override
            public void onDone() {
                //上传失败之后，重置状态
                hideLoading();
                submitting = false;
                ToastUtils.showToast(R.string.text_net_error);
                FlowLogger.registerLogger.log("Register", "用户注册头像上传失败：%d", System.currentTimeMillis());
            }
        });
    }

    /**
     * 提交注册的数据（微信注册）
     */
    final void uploadWeixinAvatarAndRegister(String nickName) {

        // Same early exit as the phone path: the click handler already set submitting and showed
        // loading.
        if (getActivity() == null || getActivity().isFinishing()) {
            submitting = false;
            hideLoading();
            return;
        }
        final String gender = textSelectGender.getText().toString().equals(ResourceUtils.getString(R.string.text_male)) ? "m" : "f";
        final String newAvatarPath = UUID.randomUUID().toString();
        FlowLogger.registerLogger.log("Register", "开始上传用户注册的微信头像：%d", System.currentTimeMillis());
        // Same sequence as the phone path, but the result feeds submitWeixinRegister together with
        // wxCode.
        OssManager.download(OssFileServerType.AVATAR, avatarPath, newAvatarPath, new SimpleCallback() {
            @Override
            public void onResult(String result) {
                FlowLogger.registerLogger.log("Register", "上传用户注册的微信头像完成：%d", System.currentTimeMillis());
                //头像上传完毕
                submitWeixinRegister(nickName, gender, result, wxCode);
            }

            @Override
            public void onDone() {
                //上传失败之后，重置状态
                hideLoading();
                submitting = false;
                ToastUtils.showToast(R.string.text_net_error);
                FlowLogger.registerLogger.log("Register", "上传用户注册的微信头像失败：%d", System.currentTimeMillis());
            }
        });
    }

    /**
     * 提交注册的数据（真正的注册）
     */
    private void submitRegister2(String nickName, String gender, String phoneNum,
                                 String password, String areaCode, final String avatarUrl, String registerType, String phoneAccessToken) {
        FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息：%d", System.currentTimeMillis());
        // The password is encrypted with the public key before it enters the request body.
        String newPassword = CryptoUtils.encryptWithPublicKey(ContextHolder.getContext(), password);
        // schoolInfo and graduationStatus are read from the fields at this moment, so a school
        // picked or cleared while the avatar was being sent is what gets registered.
        PostRegisterRequest postRegisterRequest = PostRegisterRequest.builder()
                .avatarPath(avatarUrl)
                .gender(gender)
                .nickName(nickName)
                .password(newPassword)
                .phoneNum(phoneNum)
                .areaCode(areaCode)
                .schoolInfo(schoolInfo)
                .whetherGraduation(graduationStatus)
                .registerType(registerType)
                .phoneAccessToken(phoneAccessToken)
                .build();
        Call<LoginResponse> call = FlowApplication.getHttpManager().getUserService().submitRegister(new CommonPostBody<>(postRegisterRequest));
        // Holds the send time; on success the difference to the current time is reported as the
        // interface elapsed statistic.
        final long elapsedTime = System.currentTimeMillis();
        // A failure resets submitting and loading so the form can be resubmitted; an empty message
        // shows no toast.
        call.enqueue(new RepeatLoginResponseListener<LoginResponse>() {
            @Override
            public void failureWithMessageToShow(String message) {
                if (!TextUtils.isEmpty(message))
                    ToastUtils.showToast(message);
                FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息失败：%d", System.currentTimeMillis());
                submitting = false;
                hideLoading();
            }

            @Override
            public void success(LoginResponse response) {
                onRegisterSuccess(response);
            }

            private void onRegisterSuccess(LoginResponse response) {
                FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息完成：%d", System.currentTimeMillis());
                // Hides loading, stores the returned user, calls
                // NIMInitializer.createUserAndLogin, then frees submitting before the follow
                // dialog decides how the flow ends.
                hideLoading();
                UserInfoDataEntity userInfoDataEntity = response.getData();
                LoginManager.newInstance().saveUserInfo(userInfoDataEntity);
                NIMInitializer.createUserAndLogin();
                submitting = false;

                //弹出通讯录弹框
                showContactFriendDialog(userInfoDataEntity.isHasSchoolUser(), "mobile");

                //ubc统计
                FlowUBCLogin.eventLoginSuccess("mobile", "register", UserUtils.getCurrentUserIdText());

                //任务统计注册次数
                MatrixTaskManager.INSTANCE.addRegisterClickTimes();

                // Serialized with the plain Gson instance and reported under
                // KEY_INTERFACE_ELAPSED.
                SimpleNetServiceStatisticsEntity simpleNetServiceStatisticsEntity = new SimpleNetServiceStatisticsEntity();
                simpleNetServiceStatisticsEntity.iType = 5;
                simpleNetServiceStatisticsEntity.elapsedTime = System.currentTimeMillis() - elapsedTime;
                StatisticsType.KEY_INTERFACE_ELAPSED.setValue(Serializers.getPlainGson().toJson(simpleNetServiceStatisticsEntity));
                StatisticsReporter.reportStatistics(StatisticsType.KEY_INTERFACE_ELAPSED);
            }
        });
    }

    /**
     * 提交注册的数据（真正的注册）(微信注册)
     */
    private void submitWeixinRegister(String nickName, String gender, final String avatarUrl, String code) {
        FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息：%d", System.currentTimeMillis());
        // Carries the Weixin code in place of the phone number, password and area code sent on the
        // phone path.
        WeixinRegisterRequest weixinRegisterRequest = WeixinRegisterRequest.builder()
                .avatarPath(avatarUrl)
                .nickName(nickName)
                .gender(gender)
                .code(code)
                .schoolInfo(schoolInfo)
                .whetherGraduation(graduationStatus)
                .build();
        Call<LoginResponse> call = FlowApplication.getHttpManager().getUserService().wechatRegister(new CommonPostBody<>(weixinRegisterRequest));
        call.enqueue(new RepeatLoginResponseListener<LoginResponse>() {
            @Override
            public void failureWithMessageToShow(String message) {
                if (!TextUtils.isEmpty(message))
                    ToastUtils.showToast(message);
                FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息失败：%d", System.currentTimeMillis());
                submitting = false;
                hideLoading();
            }

            @Override
            public void success(LoginResponse response) {
                onRegisterSuccess(response);
            }

            private void onRegisterSuccess(LoginResponse response) {
                FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息完成：%d", System.currentTimeMillis());
                hideLoading();
                UserInfoDataEntity userInfoDataEntity = response.getData();
                LoginManager.newInstance().saveUserInfo(userInfoDataEntity);
                NIMInitializer.createUserAndLogin();
                submitting = false;

                // Same success steps as the phone path with fromType weixin, but no elapsed-time
                // statistic is reported.
                showContactFriendDialog(userInfoDataEntity.isHasSchoolUser(), "weixin");
                //ubc
                FlowUBCLogin.eventLoginSuccess("weixin", "register", UserUtils.getCurrentUserIdText());

                //任务统计注册次数
                MatrixTaskManager.INSTANCE.addRegisterClickTimes();
            }
        });
    }

    private void hideLoading() {
        // Network callbacks can arrive after the activity finished or was destroyed; dismissing is
        // skipped in that case.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        dismissLoading();
    }
}
