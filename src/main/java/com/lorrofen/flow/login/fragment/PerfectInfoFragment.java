/*
 * Runs the registration profile screen where a new user sets an avatar, a nickname of up to 12
 * characters, a gender and an optional school. The user then submits either a phone registration
 * or a WeChat registration. onCreate decides the mode: it reads the WeChat extras from the
 * activity intent and starts a download of the WeChat avatar to avatarPath. initViews wires the
 * views and, in WeChat mode, pre-fills the nickname, the gender and the avatar. On submit, the
 * input is checked, the file at avatarPath is sent through OssManager, and the string that comes
 * back is put in the register request. The fields hasAvatar and hasNickName set the submit
 * button's style, and the submitting flag blocks a second submit until a callback clears it.
 */
package com.lorrofen.flow.login.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.AvatarTransform;
import com.lorrofen.flow.commonui.image.type.DecodeFormat;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteAndAutoBoldEditText;
import com.lorrofen.flow.data.model.common.CommonPostBody;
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
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.utils.UserUtils;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;

/********************************
 * 描述：完善个人信息
 *********************************/
public class PerfectInfoFragment extends BaseFragment {

    /**
     * The avatar preview. It is clickable to open the picker and is filled either by loadAvatar or
     * by the picker result.
     */
    @Bind(R.id.image_select_avatar)
    FlowImageView imageSelectAvatar;
    @Bind(R.id.editText_nick_name)
    FlowForbidPasteAndAutoBoldEditText editTextNickName;
    @Bind(R.id.text_submit)
    TextView textSubmit;
    @Bind(R.id.text_add_avatar_tip)
    TextView textAddAvatarTip;
    @Bind(R.id.layout_select_school)
    View layoutSelectSchool;
    @Bind(R.id.text_select_school)
    TextView textSelectSchool;
    @Bind(R.id.image_clear_school)
    ImageView imageClearSchool;
    @Bind(R.id.linear_man)
    LinearLayout linearMan;
    @Bind(R.id.image_man)
    ImageView imageMan;
    @Bind(R.id.text_man)
    TextView textMan;
    @Bind(R.id.linear_woman)
    LinearLayout linearWoman;
    @Bind(R.id.image_woman)
    ImageView imageWoman;
    @Bind(R.id.text_woman)
    TextView textWoman;
    @Bind(R.id.text_line)
    TextView textLine;
    @Bind(R.id.select_avatar_camera)
    ImageView selectCamera;

    /**
     * Becomes true only when onCreate reads the intent extras and starts the download task without
     * an exception. It chooses the WeChat or phone branch for the submit, the event labels and the
     * pre-fill.
     */
    boolean isWeixinLogin;//标记是否为微型登录过来
    /**
     * Defaults to 1 when the intent has no WX_SEX extra; applyGenderFromSex maps it to isMale.
     */
    private int wxSex;//保存微信性别
    /**
     * A local file path: the WeChat avatar target built from wxCode, or the path returned by the
     * picker. Submit requires this file to exist and be non-empty.
     */
    String avatarPath;
    /**
     * Set once loadAvatar has shown the file, so later calls to loadAvatar do nothing.
     */
    private boolean avatarLoaded;
    private String wxNickName;
    private String wxCode;
    /**
     * Kept so showPermissionDialog can skip creating a second dialog while this one is still
     * showing.
     */
    private FlowAlertDialog alertDialog;

    private RegisterFollowHelper loginNavigator;
    /**
     * This field and hasNickName must both be true for updateSubmitButton to pick the active
     * style.
     */
    private boolean hasAvatar;
    private boolean hasNickName;
    //保存学校信息
    RegisterSchoolRequest.SchoolInfo schoolInfo;
    //是否在校
    private int graduationState = -1;
    //是否为男，默认为男
    boolean isMale = true;
    //防止多次提交
    boolean submitting;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is given this fragment and later ends the flow through finishRegisterFlow
        // after a successful registration.
        loginNavigator = new RegisterFollowHelper(this);
        //清空上一次存储的内容
        SharedPreferences shared_cache = getActivity().getSharedPreferences("inner_video_fail_exposure", Context.MODE_PRIVATE);
        shared_cache.edit().putBoolean("key_inner_video_guide_mask", false).apply();
        try {
            wxNickName = getActivity().getIntent().getStringExtra("WX_NICK_NAME");
            wxCode = getActivity().getIntent().getStringExtra("WX_CODE");
            // Reads the WeChat sex code, which is 1 when the extra is missing.
            wxSex = getActivity().getIntent().getIntExtra("WX_SEX", 1);
            String wxAvatar = getActivity().getIntent().getStringExtra("WX_AVATAR_URL");
            if (!ResourceUtils.isNotEmpty(wxCode)) {
            } else {
                // The download target path is derived from wxCode, so the downloaded avatar and
                // the path that submit checks are the same file.
                avatarPath = PathUtils.getImagePath(wxCode);
            }
            //下载微信头像
            DownloadTask dt = FlowApplication.getDownloadManager().createTask(wxAvatar, avatarPath);
            // The listener gets both this fragment and the task. It is set before start so that no
            // progress event is missed.
            dt.setListener2(new PerfectInfoFragmentClosure(this, dt));
            // The download runs asynchronously. initViews may therefore find the file still
            // missing, and in that case loadAvatar returns without marking anything loaded.
            dt.start();
            // Reached only after the task has started, so any exception thrown above falls through
            // to the catch and leaves the flag false.
            isWeixinLogin = true;
        } catch (Exception e) {
            isWeixinLogin = false;
        }
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfect_info;
    }

    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {
        // Must run before any bound view is touched, because every later line in this method uses
        // the @Bind fields.
        ButterKnife.bind(this, parentView);
        bindSchoolViews();
        // Casts the host activity, so this fragment expects to be hosted by PerfectInfoActivity.
        // The fromName and type values read here become labels for the logging events.
        String fromName = ((PerfectInfoActivity) getActivity()).getFromName();
        String type = ((PerfectInfoActivity) getActivity()).resolveLoginType(fromName);
        // 上传头像
        imageSelectAvatar.setOnClickListener(v -> openAvatarPicker());
        // 输入昵称
        editTextNickName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入单个空白字符时将其删除
                if (count == 1) {
                    // Fires when a single character is inserted and either the whole text trims to
                    // empty or the inserted character at start is whitespace. For example, typing
                    // a space after "ab" makes the character at index 2 a space, so it is deleted
                    // again.
                    if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(String.valueOf(s.toString().charAt(start)).trim())) {
                        int index = editTextNickName.getSelectionStart();
                        // Removes the character just before the cursor, which is the whitespace
                        // just typed. This edit calls the watcher again with count 0, so the
                        // branch does not run a second time.
                        editTextNickName.getText().delete(index - 1, index);
                    }
                }
                editTextNickName.requestFocus();
                // A name counts only if something other than whitespace remains; for example, "a "
                // sets hasNickName to true and " " sets it to false.
                if (s.toString().length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                    hasNickName = true;
                } else {
                    hasNickName = false;
                }
                updateSubmitButton();

            }
        });
        // 提交按钮点击事件
        textSubmit.setOnClickListener(v -> {
            editTextNickName.clearFocus();
            FlowUBCLogin.eventUserInfoDataClick(type, fromName);
            // 防止重复点击和重复提交
            if (!ClickUtils.isFastClick() && !submitting) {
                submitting = true;
                String nickName = editTextNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show(R.string.text_setting_nick_name_tip);
                    submitting = false;
                } else if (nickName.length() > 12) {
                    ToastUtils.show(R.string.text_nickname_too_long_tip);
                    submitting = false;
                } else if (!TextUtils.isEmpty(avatarPath) && FileUtils2.fileExists(avatarPath)) {
                    // A zero-length file can be left by a failed download. It is rejected here
                    // instead of being uploaded.
                    if (FileUtils2.isEmptyFile(avatarPath)) {
                        ToastUtils.show(R.string.text_invalid_pic_tip);
                        submitting = false;
                    } else {
                        showProgressDialog(ResourceUtils.getString(R.string.text_loading));
                        FlowLogger.registerLogger.log("Register", "开始进行注册操作");
                        // The choice is made by the mode set in onCreate. Both branches upload the
                        // avatar first and register only after the upload returns a result.
                        if (isWeixinLogin) {
                            uploadWeixinAvatarThenRegister(nickName, fromName);
                        } else {
                            uploadAvatarThenRegister(nickName, fromName);
                        }
                    }
                } else {
                    ToastUtils.show(R.string.text_setting_avatar_tip);
                    submitting = false;
                }
            }
        });
        //设置图片
        if (isWeixinLogin) {
            // The name is set before the watcher is read back, so hasNickName and the button style
            // update through onTextChanged.
            editTextNickName.setText(getTruncatedNickName());
            // This changes only the isMale flag; the gender icons and colors are updated only by
            // the click listeners in bindGenderListeners.
            applyGenderFromSex();

            Log.i("flow", "set image while inflated");

            // Shows the WeChat avatar right away if the download has already finished; if not, the
            // call returns early and can run again later.
            loadAvatar();
        }

        // 输入框焦点变化
        editTextNickName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textLine.setBackgroundColor(ResourceUtils.getColor(R.color.flow_main_a));
                // The underline grows to 2dp in the accent color while the field has focus and
                // goes back to 1dp otherwise. requestLayout is needed because only the height
                // inside the existing LayoutParams object is changed.
                textLine.getLayoutParams().height = ViewUtils.dpToPx(2.0F);
            } else {
                textLine.setBackgroundColor(ResourceUtils.getColor(R.color.flow_mod_c));
                textLine.getLayoutParams().height = ViewUtils.dpToPx(1.0F);
            }
            textLine.requestLayout();
        });
        // 输入框点击事件
        editTextNickName.setOnClickListener(v -> {
            editTextNickName.requestFocus();
            if (isWeixinLogin) {
                FlowUBCLogin.eventProfileClick("weixin", "nickname", fromName);
            } else {
                FlowUBCLogin.eventProfileClick("mobile", "nickname", fromName);
            }
        });

        // Gender clicks also report profile events, so the source name is passed in for their
        // labels.
        bindGenderListeners(fromName);
    }

    private void bindSchoolViews() {
        FeedViewUtils.setThrottledClickListener(layoutSelectSchool, v -> {
            editTextNickName.clearFocus();
            // Guards the navigation so that a tap arriving while the activity is finishing does
            // not start a new page.
            if (getActivity() != null && !getActivity().isFinishing()) {
                SimplePageNavigator.openSearchUserSchool(getActivity());
            }
        });
        FeedViewUtils.setThrottledClickListener(imageClearSchool, v -> {
            editTextNickName.clearFocus();
            // Clearing drops only schoolInfo; graduationState keeps its last value.
            schoolInfo = null;
            textSelectSchool.setText("");
            imageClearSchool.setVisibility(View.GONE);
        });
    }

    private void applyGenderFromSex() {
        // A value of 1 means male and 2 means female; any other value keeps the current isMale,
        // which starts as true. For example, 0 leaves the default of male.
        if (wxSex == 1) {
            isMale = true;
            return;
        }
        if (wxSex == 2) {
            isMale = false;
        }
    }

    private void bindGenderListeners(String fromName) {
        // 性别
        linearMan.setOnClickListener(v -> {
            isMale = true;
            editTextNickName.clearFocus();
            // The selected option gets the white_00 filter and the front_a text color, and the
            // other option is dimmed with white_60 and front_d.
            imageMan.setColorFilter(ResourceUtils.getColor(R.color.white_00));
            textMan.setTextColor(ResourceUtils.getColor(R.color.flow_front_a));
            imageWoman.setColorFilter(ResourceUtils.getColor(R.color.white_60));
            textWoman.setTextColor(ResourceUtils.getColor(R.color.flow_front_d));
            if (isWeixinLogin) {
                FlowUBCLogin.eventProfileClick("weixin", "gender", fromName);
            } else {
                FlowUBCLogin.eventProfileClick("mobile", "gender", fromName);
            }
        });
        linearWoman.setOnClickListener(v -> {
            isMale = false;
            editTextNickName.clearFocus();
            imageMan.setColorFilter(ResourceUtils.getColor(R.color.white_60));
            textMan.setTextColor(ResourceUtils.getColor(R.color.flow_front_d));
            imageWoman.setColorFilter(ResourceUtils.getColor(R.color.white_00));
            textWoman.setTextColor(ResourceUtils.getColor(R.color.flow_front_a));
            if (isWeixinLogin) {
                FlowUBCLogin.eventProfileClick("weixin", "gender", fromName);
            } else {
                FlowUBCLogin.eventProfileClick("mobile", "gender", fromName);
            }
        });
    }

    /**
     * Updates only the look of the button; a click is still checked inside the submit listener
     * whatever style is shown.
     */
    private void updateSubmitButton() {
        if (hasAvatar && hasNickName) {
            textSubmit.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_dark_30_corner));
            textSubmit.setTextColor(ResourceUtils.getColor(R.color.flow_front_k));
            return;
        }
        textSubmit.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_mod_d_30_corner));
        textSubmit.setTextColor(ResourceUtils.getColor(R.color.flow_front_e));
    }

    private String getTruncatedNickName() {
        // Shortens the stored WeChat name in place to its first 12 characters, matching the submit
        // limit; for example, a 15-character name keeps characters 0 to 11. A null name gives an
        // empty string.
        if (!TextUtils.isEmpty(wxNickName) && wxNickName.length() > 12) {
            wxNickName = wxNickName.substring(0, 12);
        }
        return wxNickName == null ? "" : wxNickName;
    }

    //加载已下载的微信头像，只执行一次
    final synchronized void loadAvatar() {
        // Returns without setting any flag when the file is not there yet, so a later call after
        // the download completes can still show the avatar.
        if (avatarLoaded || !FileUtils2.fileExists(avatarPath)) {
            return;
        }
        textAddAvatarTip.setVisibility(View.GONE);
        // Decodes as ARGB_8888 and applies the avatar transform; the picker result path below
        // loads without the decode format option.
        imageSelectAvatar.load(new File(avatarPath), new ImageOptions[]{new ImageOptions().setDecodeFormat(DecodeFormat.PREFER_ARGB_8888).setTransformation(new AvatarTransform())});
        avatarLoaded = true;
        hasAvatar = true;
        updateSubmitButton();
        selectCamera.setVisibility(View.VISIBLE);
    }

    public void onLazyLoad() {

    }

    /**
     * The picker result sets avatarPath and the avatar flags; the school result fills schoolInfo
     * and graduationState. A null result intent is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        // Request code 1101 is the one openAvatarPicker and the permission dialog pass when
        // starting CameraToolTabActivity.
        if (requestCode == 1101) {
            // Replaces avatarPath with the picker's file, which is what submit then checks and
            // uploads. A later WeChat download does not change this value.
            avatarPath = data.getStringExtra("key_avatar_file_path");
            // When the picker returns no path, the previous preview and flags stay as they were,
            // but avatarPath has already been set to the empty value.
            if (!TextUtils.isEmpty(avatarPath)) {
                textAddAvatarTip.setVisibility(View.GONE);
                imageSelectAvatar.load(new File(avatarPath), new ImageOptions[]{new ImageOptions().setTransformation(new AvatarTransform())});
                hasAvatar = true;
                updateSubmitButton();
                selectCamera.setVisibility(View.VISIBLE);

            }
        } else if (requestCode == 182) {
            // Nothing changes unless the result carries a school entity; the school row is shown
            // together with the clear button.
            final NearbySchoolResponse.NearbyEntity nearbyEntity = (NearbySchoolResponse.NearbyEntity) data.getSerializableExtra("key_value_select_school");
            if (nearbyEntity != null) {
                schoolInfo = new RegisterSchoolRequest.SchoolInfo(nearbyEntity);
                graduationState = data.getIntExtra("key_value_in_school", -1);
                textSelectSchool.setText(nearbyEntity.getName());
                imageClearSchool.setVisibility(View.VISIBLE);

                // The activity is read again here because fromName is a local variable of
                // initViews and is not kept in a field.
                String fromName = ((PerfectInfoActivity) getActivity()).getFromName();

                if (isWeixinLogin) {
                    FlowUBCLogin.eventProfileClick("weixin", "school", fromName);
                } else {
                    FlowUBCLogin.eventProfileClick("mobile", "school", fromName);
                }
            }
        }
    }

    final void openAvatarPicker() {
        final String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both read and write storage permissions must already be granted. If either is missing,
        // the dialog is shown and the picker is not opened from here.
        if (!PermissionHelper.hasPermissions(ContextHolder.getContext(), perms)) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
        // The result comes back to this fragment's onActivityResult under request code 1101.
        ActivityLauncher.startFragmentForResult(PerfectInfoFragment.this, CameraToolTabActivity.class, bundle, 1101);
    }

    private void showPermissionDialog() {
        // Returns when there is no live activity or when the dialog built earlier is still
        // showing, so repeated taps create only one dialog.
        if (getActivity() == null || getActivity().isFinishing() || alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // The only button is the positive one, whose text is set from a string resource. Pressing
        // it closes the dialog and opens the same picker, with the same from-page extra and
        // request code, without checking the permissions again.
        alertDialog = new FlowAlertDialog.AlertDialogBuilder(getActivity()).setMessage(getString(R.string.text_permission_granted_tip)).setNegativeText("").setPositiveTextRes(R.string.text_understand).setPositiveListener((dialog, action) -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_from_page", CameraToolFromPageType.FROM_PROFILE_EDIT);
            ActivityLauncher.startFragmentForResult(PerfectInfoFragment.this, CameraToolTabActivity.class, bundle, 1101);
        }).build();
        alertDialog.show();
    }

    private void submitPhoneRegister(String nickName, String gender, String phoneNumber, String linkPhone, String areaCode, String avatarPath, String registerType, String token) {
        FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息：%d", System.currentTimeMillis());
        // The value passed as linkPhone comes from the key_password intent extra. It is encrypted
        // with the public key and sent in the request's password field.
        String encryptLinkPhone = CryptoUtils.encryptWithPublicKey(ContextHolder.getContext(), linkPhone);

        // The school fields come from the fragment's fields as they are at call time, which is
        // after the avatar upload has finished.
        PostRegisterRequest postRegisterRequest = PostRegisterRequest.builder()
                .avatarPath(avatarPath)
                .gender(gender)
                .nickName(nickName)
                .password(encryptLinkPhone)
                .phoneNum(phoneNumber)
                .areaCode(areaCode)
                .schoolInfo(schoolInfo)
                .whetherGraduation(graduationState)
                .registerType(registerType)
                .phoneAccessToken(token)
                .build();
        //提交用户信息
        Call<LoginResponse> call = FlowApplication.getHttpManager().getUserService().submitRegister(new CommonPostBody(postRegisterRequest));
        // Taken just before enqueue, so the elapsed time reported on success or failure covers
        // only the register call and not the avatar upload.
        final long queryTime = System.currentTimeMillis();
        call.enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                handleRegisterSuccess((LoginResponse) response);
            }

            public void handleRegisterSuccess(LoginResponse loginResponse) {
                FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息完成：%d", System.currentTimeMillis());
                dismissLoading();
                UserInfoDataEntity userInfoDataEntit = loginResponse.getData();
                LoginManager.newInstance().saveUserInfo(userInfoDataEntit);
                NIMInitializer.createUserAndLogin();
                submitting = false;
                // The first argument is false and the third is null. The school flag from the
                // response and the "mobile" label decide how the flow helper finishes
                // registration.
                loginNavigator.finishRegisterFlow(false, userInfoDataEntit.isHasSchoolUser(), null, "mobile");
                FlowUBCLogin.eventLoginSuccess("mobile", "register", UserUtils.getCurrentUserIdText());

                MatrixTaskManager.INSTANCE.addRegisterClickTimes();
                // Passes the response and the start time to the statistics reporter under id 5;
                // the failure branch reports with the same id and -1.
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(5, loginResponse, queryTime);
            }

            @Override
            public void failureWithMessageToShow(String message) {
                // Shows a toast only when the server message is not empty; the loading dialog and
                // the submit guard are reset either way.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(5, -1, queryTime);
                FlowLogger.registerLogger.log("Register", "注册 - 提交用户信息失败：%d", System.currentTimeMillis());

                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Callbacks can arrive after the activity has gone away, so the base dismissal is skipped when
     * the activity is null, finishing or destroyed.
     */
    public void dismissLoading() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        super.dismissLoading();
    }

    /**
     * Mirrors the phone path but sends the WeChat code instead of phone credentials, and it
     * reports no elapsed-time statistics.
     */
    private void submitWeixinRegister(String nickName, String gender, String avatarPath, String wxCode) {
        FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息：%d", System.currentTimeMillis());
        WeixinRegisterRequest weixinRegisterRequest = WeixinRegisterRequest.builder()
                .avatarPath(avatarPath)
                .nickName(nickName)
                .gender(gender)
                .code(wxCode)
                .schoolInfo(schoolInfo)
                .whetherGraduation(graduationState)
                .build();
        FlowApplication.getHttpManager().getUserService().wechatRegister(new CommonPostBody(weixinRegisterRequest)).enqueue(new RepeatLoginResponseListener() {

            @Override
            public void success(Object response) {
                handleRegisterSuccess((LoginResponse) response);
            }

            public void handleRegisterSuccess(LoginResponse loginResponse) {
                FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息完成：%d", System.currentTimeMillis());
                dismissLoading();
                UserInfoDataEntity userInfoDataEntity = loginResponse.getData();
                LoginManager.newInstance().saveUserInfo(userInfoDataEntity);
                NIMInitializer.createUserAndLogin();
                submitting = false;
                // The same finish call as the phone path, with the "weixin" label.
                loginNavigator.finishRegisterFlow(false, userInfoDataEntity.isHasSchoolUser(), null, "weixin");

                FlowUBCLogin.eventLoginSuccess("weixin", "register", UserUtils.getCurrentUserIdText());

                MatrixTaskManager.INSTANCE.addRegisterClickTimes();
            }

            @Override
            public void failureWithMessageToShow(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                FlowLogger.registerLogger.log("Register", "微信注册 - 提交用户信息失败：%d", System.currentTimeMillis());

                submitting = false;
                dismissLoading();
            }
        });
    }

    //上传头像并注册
    void uploadAvatarThenRegister(final String nickName, final String loginType) {
        // Bails out before reading intent extras; it clears submitting and the loading dialog that
        // the submit listener already showed.
        if (getActivity() == null || getActivity().isFinishing()) {
            submitting = false;
            dismissLoading();
            return;
        }
        // The gender is captured once here, so a gender tap during the upload does not change the
        // request that is sent.
        final String gender = isMale ? "m" : "f";
        // Every phone registration field comes from the activity intent, not from this screen.
        String phoneNumber = getActivity().getIntent().getStringExtra("key_phone_number");//手机号
        final String linkPhone = getActivity().getIntent().getStringExtra("key_password");//密码
        final String areaCode = getActivity().getIntent().getStringExtra("key_area_code");//区域码
        final String registerType = getActivity().getIntent().getStringExtra("key_register_type");//用户注册类型
        final String token = getActivity().getIntent().getStringExtra("key_token");//token值

        // 上传头像到oss服务器
        String ossObjectName = UUID.randomUUID().toString();
        FlowLogger.registerLogger.log("Register", "开始上传用户注册的头像：%d", System.currentTimeMillis());

        // Stores the file at avatarPath under a fresh UUID object name, so each attempt uses a
        // different name. The onResult string becomes the avatarPath field of the register
        // request.
        OssManager.download(OssFileServerType.AVATAR, avatarPath, ossObjectName, new SimpleCallback() {
            @Override
            public void onResult(String result) {
                //打点用户注册（手机号）类型
                FlowUBCLogin.eventProfileClick("mobile", "pic", loginType);

                FlowLogger.registerLogger.log("Register", "用户注册头像上传完成：%d", System.currentTimeMillis());
                submitPhoneRegister(nickName, gender, phoneNumber, linkPhone, areaCode, result, registerType, token);
            }

            @Override
            public void onDone() {
                // This callback is the failure path: it clears the loading dialog and the submit
                // guard, then shows a network error toast.
                dismissLoading();
                submitting = false;
                ToastUtils.show(R.string.text_net_error);
                FlowLogger.registerLogger.log("Register", "用户注册头像上传失败：%d", System.currentTimeMillis());
            }
        });
    }

    //微信注册上传头像
    final void uploadWeixinAvatarThenRegister(final String nickName, final String loginType) {
        // Same guard as the phone path: with no live activity, the submit state is reset and
        // nothing is uploaded.
        if (getActivity() == null || getActivity().isFinishing()) {
            submitting = false;
            dismissLoading();
            return;
        }
        final String gender = isMale ? "m" : "f";

        // 上传头像到oss服务器
        String ossObjectName = UUID.randomUUID().toString();
        FlowLogger.registerLogger.log("Register", "开始上传用户注册的微信头像：%d", System.currentTimeMillis());

        // Same upload as the phone path. On success the result and the wxCode from onCreate go to
        // submitWeixinRegister.
        OssManager.download(OssFileServerType.AVATAR, avatarPath, ossObjectName, new SimpleCallback() {
            @Override
            public void onResult(String result) {
                //打点用户注册微信类型
                FlowUBCLogin.eventProfileClick("weixin", "pic", loginType);

                FlowLogger.registerLogger.log("Register", "上传用户注册的微信头像完成：%d", System.currentTimeMillis());
                submitWeixinRegister(nickName, gender, result, wxCode);
            }

            @Override
            public void onDone() {
                // The failure path, the same as for phone registration: it resets the submitting
                // flag and the loading state and shows a network error toast.
                dismissLoading();
                submitting = false;
                ToastUtils.show(R.string.text_net_error);
                FlowLogger.registerLogger.log("Register", "上传用户注册的微信头像失败：%d", System.currentTimeMillis());
            }
        });
    }
}
