/*
 * Checks a verification code sent to a phone number, then takes one of three steps chosen by the
 * page type: open a page for a new number, rebind the account to that number, or send the
 * unbind-Wx request. Tapping get-code either first asks the server whether a new number is already
 * registered or requests a code at once. The view model's reply starts the countdown and may call
 * for a captcha, whose session id triggers a second request. Submit sends the typed code to the
 * view model, and handleVerifyResult branches on pageType. areaCode, pageType and the number field
 * together form the key under which the countdown's remaining time is cached.
 */
package com.lorrofen.flow.setting.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.widget.CountDownTextView;
import com.lorrofen.flow.data.event.BindPhoneSuccessEvent;
import com.lorrofen.flow.data.event.BindWxEvent;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.request.BindPhoneRequest;
import com.lorrofen.flow.data.model.login.request.CheckVerifyCodeRequest;
import com.lorrofen.flow.data.model.login.request.VerifyCodeRequest;
import com.lorrofen.flow.data.model.login.response.BindAccountResponse;
import com.lorrofen.flow.data.model.login.response.CheckPhoneNumResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.VerifyCodeType;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.login.helper.VerifyCodeHelper;
import com.lorrofen.flow.login.viewmodel.VerifyCodeViewModel;
import com.lorrofen.flow.setting.activity.BindAccountChangeActivity;
import com.lorrofen.flow.login.activity.PhoneZoneActivity;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description：修改手机号码
 */

public class BindAccountChangeFragment extends BaseFragment {
    /**
     * Argument key whose positive int value makes setupVerifyButton resume a countdown from that
     * value instead of leaving the get-code button ready.
     */
    private static final String KEY_REMAIN_TIME = "key_remain_time";
    private VerifyCodeViewModel verifyCodeViewModel;
    @Bind(R.id.editText_phone_number)
    EditText editTextPhoneNumber;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.tv_get_verify)
    CountDownTextView tvGetVerify;
    @Bind(R.id.text_main_title)
    TextView tvTitle;
    @Bind(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @Bind(R.id.image_submit)
    ImageView imageSubmit;
    @Bind(R.id.text_submit)
    TextView textSubmit;
    @Bind(R.id.text_layout_phone_zone)
    LinearLayout textLayoutPhoneZone;
    @Bind(R.id.text_phone_number)
    TextView textPhoneNumber;
    @Bind(R.id.text_phone_number_can_use)
    TextView textPhoneNumCanUse;

    /**
     * Starts as the stored user's area code and is replaced through setAreaCode; it goes into
     * every code request, the registration check, the rebind body and the cache key.
     */
    private String areaCode;
    private String phoneNumber;

    /**
     * Stays null when arguments are missing or the stored int maps to no page type, in which case
     * setupPage closes the activity.
     */
    BindAccountChangeActivity.ChangePhonePageType pageType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_account;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Order matters: views must be bound before anything touches them, and initArguments must
        // set pageType and areaCode before setupPage reads them. The view model is only used after
        // user taps, so creating it last still comes before any request.
        ButterKnife.bind(this, rootView);
        initArguments();
        setupPage();
        setupListeners();
        setupViewModel();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initArguments; the registration lasts until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Saves the countdown's remaining time before leaving, so reopening the page for the same
        // number and page type can continue it.
        cacheVerifyCode();
        super.onBackPressed();
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String phoneNumberKey = BindAccountChangeActivity.phoneNumberKey;
            String pageTypeKey = BindAccountChangeActivity.pageTypeKey;
            phoneNumber = arguments.getString(phoneNumberKey);
            // A missing key reads as 0 before it is mapped to a page type.
            int curPageType = arguments.getInt(pageTypeKey, 0);
            pageType = BindAccountChangeActivity.ChangePhonePageType.getPageType(curPageType);
        }
        // Read even when there are no arguments, so the area code always comes from the stored
        // user info and never from the caller.
        areaCode = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getAreaCode();
        // Required for onEventMainThread to receive BindPhoneSuccessEvent, including the one this
        // fragment posts itself after a rebind.
        EventBus.getDefault().register(this);
    }

    private void setupPage() {
        // Without a page type nothing else is set up, and finishing is skipped if the fragment is
        // already detached.
        if (pageType == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            //判断标题
            tvTitle.setText(pageType == BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_OLD || pageType == BindAccountChangeActivity.ChangePhonePageType.TYPE_UNBIND_WX ? ResourceUtils.getString(R.string.text_check_account) : ResourceUtils.getString(R.string.text_change_phone));
            //判断按钮文本内容
            textSubmit.setText(pageType == BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_OLD ? ResourceUtils.getString(R.string.text_next) : ResourceUtils.getString(R.string.confirm));
            //设置左上角的按钮回退功能
            FeedViewUtils.setThrottledClickListener(getTitleBar().getLeftIcon(), aVoid -> {
                // The title-bar back icon caches the countdown just as onBackPressed does before
                // the activity is finished.
                cacheVerifyCode();
                ActivityUtils.finishActivity(getActivity());
            });
            refreshPhoneZone();
            setupVerifyButton();
        }
    }

    /**
     * Does nothing while areaCode is empty. Otherwise it shows the zone label and applies the
     * length limit through setAreaCode. Only on the new-number page can the user type a number and
     * open PhoneZoneActivity to pick another zone; the other pages block focus and show the number
     * passed in the arguments.
     */
    public void refreshPhoneZone() {
        if (!ResourceUtils.isEmpty(areaCode)) {
            String countryName = PhoneZoneHelper.getInstance().findByCountryCode(areaCode).getCountryName();
            setAreaCode(areaCode, countryName);
            textPhoneNumber.setText(ResourceUtils.getFormattedString(R.string.text_phone_zone, countryName, areaCode));
            if (pageType == BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_NEW) {
                editTextPhoneNumber.setFocusable(true);
            } else {
                editTextPhoneNumber.setFocusable(false);//除了修改手机号
                editTextPhoneNumber.setText(phoneNumber);
            }
            if (pageType == BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_NEW) {
                textLayoutPhoneZone.setOnClickListener(v -> PhoneZoneActivity.start(getActivity()));
            }
        }
    }

    private void setupVerifyButton() {
        //设置按钮文本
        tvGetVerify.setText(ResourceUtils.getString(R.string.text_get_verify_code));
        tvGetVerify.setTextCountDown(ResourceUtils.getString(R.string.text_send_again_ing));
        tvGetVerify.setEndString(ResourceUtils.getString(R.string.text_send_again));
        // When a countdown ends, the button turns blue and clickable again, undoing what
        // sendVerifyCode and the resumed countdown below set.
        tvGetVerify.setCountDownEndListener(() -> {
            tvGetVerify.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
            tvGetVerify.setClickable(true);
        });
        //设置按钮可点击状态
        Bundle arguments = getArguments();
        // Resumes a countdown handed over in the arguments; for example, a value of 42 starts
        // counting from 42 and keeps the button grey and unclickable until the end listener above
        // fires.
        if (arguments != null && arguments.getInt(KEY_REMAIN_TIME) > 0) {
            tvGetVerify.startCountDown(getArguments().getInt(KEY_REMAIN_TIME));
            tvGetVerify.setClickable(false);
            tvGetVerify.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        }
    }

    private void setupListeners() {
        tvGetVerify.setOnClickListener(v -> {
            // Taps are ignored while the countdown keeps the view unclickable or when the number
            // fails validatePhoneInput.
            if (tvGetVerify.isClickable() && validatePhoneInput()) {
                // Only pages other than old-number and unbind-Wx check registration first, showing
                // a loading state that checkPhoneNum dismisses; the old-number and unbind-Wx pages
                // request a code directly.
                if (pageType != BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_OLD
                        && pageType != BindAccountChangeActivity.ChangePhonePageType.TYPE_UNBIND_WX) {
                    showLoading(ResourceUtils.getString(R.string.text_loading));
                    checkPhoneNum(editTextPhoneNumber.getText().toString());
                } else {
                    sendVerifyCode();
                }
            }
        });

        etVerify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only emptiness of the trimmed text matters here, so one typed character enables
                // submit while "  " counts as empty; the length is checked on submit.
                String curInputVerifyContent = etVerify.getText().toString().trim();
                boolean isEmpty = TextUtils.isEmpty(curInputVerifyContent);
                textSubmit.setTextColor(ResourceUtils.getColor(isEmpty ? R.color.cool_grey : R.color.mid_blue));
                layoutSubmit.setClickable(!isEmpty);
                imageSubmit.setImageResource(isEmpty ? R.drawable.icon_next_normal : R.drawable.icon_next_selected);
            }
        });

        //点击的时候直接执行监听代码
        RxView.clicks(layoutSubmit).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Only a code of exactly six characters is sent, and the untrimmed text is
                        // measured, so "123456 " with a trailing space fails and shows the length
                        // toast.
                        String curInputVerifyCode = etVerify.getText().toString();
                        if (!TextUtils.isEmpty(curInputVerifyCode) && curInputVerifyCode.length() == 6) {
                            submitVerifyCode(curInputVerifyCode);
                        } else {
                            ToastUtils.show(R.string.text_verify_code_length_error);
                        }
                    }
                });

        // Starts disabled; the text watcher above enables it once a code is typed.
        layoutSubmit.setClickable(false);

        textPhoneNumCanUse.setOnClickListener(v -> {
            // Without user info, the nickId part of the URL is left empty.
            UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
            String url = ServerUrls.getWebUrl(true, false) + "/web/change-phone/index.html#/?flowId="
                    + (userInfoData == null ? "" : userInfoData.getNickId());
            SimpleShareWebViewActivity.launch(getActivity(), url);
        });
    }

    private void setupViewModel() {
        verifyCodeViewModel = ViewModelProviders.of(this).get(VerifyCodeViewModel.class);
        verifyCodeViewModel.getRequestVerifyCodeResult().observe(this, resource -> {
            // Any reply to a code request starts a countdown from 60, even a null resource or one
            // that asks for a captcha.
            tvGetVerify.startCountDown(60);
            // 需要人机验证时弹出滑块验证
            if (resource != null && resource.data != null && resource.data.getData() != null
                    && resource.data.getData().getSendType() == -1) {
                // After the captcha, its session id goes into a second code request, and that
                // reply restarts the countdown.
                startCaptchaVerify();
            }
        });
        verifyCodeViewModel.getCheckVerifyCodeResult().observe(this, resource -> {
            // Replies without data are dropped, leaving the typed code in place so the user can
            // submit again.
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                handleVerifyResult(resource.data);
            }
        });
    }

    /**
     * Does nothing while the number field is empty. The key joins area code, number and page type
     * with no separator; for area code "44", number "7700900000" and type 2 it is "4477009000002".
     * The same string is rebuilt in handleVerifyResult, requestUnbindWx and onEventMainThread, so
     * all four places must stay in step.
     */
    final void cacheVerifyCode() {
        if (StringUtils.isNotEmpty(editTextPhoneNumber.getText().toString())) {
            VerifyCodeHelper verifyCodeHelper = VerifyCodeHelper.getInstance();
            //区号+手机号+页面类型作为key
            String key = areaCode + editTextPhoneNumber.getText().toString() + pageType.getType();
            verifyCodeHelper.putVerifyCode(key, tvGetVerify.getRemainVerifyTime());
            verifyCodeHelper.save();
        }
    }

    /**
     * Ignores the change if either value is empty, keeping the old zone. When the area code equals
     * the text_china_number string, the field is capped at 11 characters; otherwise the cap is
     * Integer.MAX_VALUE. The new filter array replaces any earlier filters, and the input is
     * switched to numeric.
     */
    public void setAreaCode(String newAreaCode, String countryName) {
        if (ResourceUtils.isEmpty(newAreaCode) || ResourceUtils.isEmpty(countryName)) {
            return;
        }
        areaCode = newAreaCode;
        textPhoneNumber.setText(ResourceUtils.getFormattedString(R.string.text_phone_zone, countryName, areaCode));
        boolean isChinaNumber = ResourceUtils.getString(R.string.text_china_number).equals(areaCode);
        int limit = isChinaNumber ? 11 : Integer.MAX_VALUE;
        editTextPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        editTextPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void sendVerifyCode() {
        // The button is disabled and greyed before the request so a second tap cannot send again;
        // the countdown end listener re-enables it. This first request carries a null session id,
        // and only startCaptchaVerify supplies one.
        tvGetVerify.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        tvGetVerify.setClickable(false);

        verifyCodeViewModel.requestVerifyCode2(buildVerifyCodeBody(editTextPhoneNumber.getText().toString(), areaCode, null));
    }

    private void submitVerifyCode(String inputVerifyCode) {
        // Skipped when the fragment is detached; the code type comes from getVerifyCodeType, the
        // same source used when the code was requested.
        if (getActivity() != null) {
            // 检查验证码
            CheckVerifyCodeRequest checkVerifyCodeRequest = new CheckVerifyCodeRequest(inputVerifyCode, editTextPhoneNumber.getText().toString(), getVerifyCodeType());
            verifyCodeViewModel.checkVerifyCode2(new CommonPostBody(checkVerifyCodeRequest));
        }
    }

    /**
     * Returns false with a toast when the trimmed number is empty. Only a number under the china
     * area code is checked by EmojiValidator.isValidPhoneNumber; any non-empty number under
     * another area code passes.
     */
    final boolean validatePhoneInput() {
        String textInput = editTextPhoneNumber.getText().toString().trim();
        if (ObjectUtils.isEmpty(textInput)) {
            ToastUtils.show(R.string.text_tip_phone_empty);
            return false;
        }
        if (!ResourceUtils.getString(R.string.text_china_number).equals(areaCode) || EmojiValidator.isValidPhoneNumber(textInput)) {
            return true;
        }
        ToastUtils.show(R.string.text_tip_phone_num_error);
        return false;
    }

    /**
     * The loading state shown by the caller is dismissed on both outcomes. A failure leaves the
     * get-code button clickable, since it was not disabled before this check.
     */
    final void checkPhoneNum(String inputPhoneNum) {
        FlowApplication.getHttpManager().getUserService().checkPhoneNum(inputPhoneNum, ResourceUtils.toStringSafe(areaCode)).enqueue(new RepeatLoginResponseListener<CheckPhoneNumResponse>() {
            @Override
            public void success(CheckPhoneNumResponse response) {
                handleCheckPhoneResponse(response);
            }

            public void handleCheckPhoneResponse(CheckPhoneNumResponse response) {
                dismissLoading();
                // A true result means the number is already registered, so no code is requested.
                handlePhoneCheck(response.getData().isRet());
            }

            @Override
            public void failure(int code) {
                dismissLoading();
                //无需做异常处理
            }
        });
    }

    private void handlePhoneCheck(boolean isPhoneExist) {
        if (isPhoneExist) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_phone_has_register));
        } else {
            sendVerifyCode();
        }
    }

    /**
     * 处理验证码校验结果
     */
    private void handleVerifyResult(SimpleBooleanResponse simpleBooleanResponse) {
        // A wrong code clears the field, which through the text watcher disables submit again.
        if (!simpleBooleanResponse.getData().isRet()) {
            ToastUtils.show(R.string.text_code_error_1);
            etVerify.setText(null);
        } else {//验证码成功后的逻辑
            switch (pageType) {
                case TYPE_PHONE_OLD:
                    //跳转到填写新手机号页面
                    int remainTime = VerifyCodeHelper.getInstance().getRemainingTime(areaCode + editTextPhoneNumber.getText().toString() + pageType.getType());
                    BindAccountChangeActivity.start(getContext(), editTextPhoneNumber.getText().toString(), remainTime, BindAccountChangeActivity.ChangePhonePageType.TYPE_PHONE_NEW);
                    break;
                case TYPE_PHONE_NEW:
                    //换绑手机号
                    requestRebindPhone();
                    break;
                case TYPE_UNBIND_WX:
                    requestUnbindWx();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null response or data only dismisses loading. On check result 0 the returned user detail,
     * when present, is saved and a BindPhoneSuccessEvent is posted, which this fragment also
     * receives to clear its cache and finish. Any other result shows the already-registered toast.
     */
    private void requestRebindPhone() {
        FlowApplication.getHttpManager().getUserService().requestReBindPhone(buildBindPhoneBody()).enqueue(new RepeatLoginResponseListener<BindAccountResponse>() {
            @Override
            public void success(BindAccountResponse response) {
                handleBindResponse(response);
            }

            public void handleBindResponse(BindAccountResponse response) {
                dismissLoading();//停止等待界面显示
                if (response == null || response.getData() == null)
                    return;
                if (response.getData().getCheckResult() == 0) {//修改成功
                    ToastUtils.show(ResourceUtils.getString(R.string.text_bind_success));
                    if (response.getData().getUserDetail() != null) {
                        LoginManager.newInstance().saveUserInfo(response.getData().getUserDetail());
                        //发送eventbus事件
                        BindPhoneSuccessEvent bindPhoneEvent = new BindPhoneSuccessEvent();
                        bindPhoneEvent.setPhoneNum(response.getData().getUserDetail().getPhone());
                        bindPhoneEvent.setAreaCode(response.getData().getUserDetail().getAreaCode());
                        EventBus.getDefault().post(bindPhoneEvent);
                    }
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_phone_has_register));
                }
            }

            @Override
            public void failure(int code) {
                dismissLoading();
            }
        });
    }

    /**
     * The request body wraps an empty SimpleRequest. Only check result 0 acts: the user detail is
     * saved when present, a BindWxEvent with bind false carries that detail (possibly null), the
     * cached countdown is removed and the activity finishes. Other results and null replies show
     * nothing.
     */
    private void requestUnbindWx() {
        FlowApplication.getHttpManager().getUserService().requestUnBindWx(new CommonPostBody(new SimpleRequest())).enqueue(new RepeatLoginResponseListener<BindAccountResponse>() {
            @Override
            public void success(BindAccountResponse response) {
                handleUnbindResponse(response);
            }

            public void handleUnbindResponse(BindAccountResponse response) {
                if (response == null || response.getData() == null)
                    return;
                if (response.getData().getCheckResult() == 0) {//修改成功
                    if (response.getData().getUserDetail() != null) {
                        LoginManager.newInstance().saveUserInfo(response.getData().getUserDetail());
                    }
                    ToastUtils.show(ResourceUtils.getString(R.string.text_un_bind_success));
                    //发送eventbus事件 设置取消绑定
                    BindWxEvent bindWxEvent = new BindWxEvent();
                    bindWxEvent.setBind(false);
                    bindWxEvent.setUserInfo(response.getData().getUserDetail());
                    EventBus.getDefault().post(bindWxEvent);
                    if (getActivity() != null) {
                        VerifyCodeHelper.getInstance().removeVerifyCode(areaCode + editTextPhoneNumber.getText().toString() + pageType.getType());
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void failure(int code) {
                dismissLoading();
            }
        });
    }

    /**
     * Opens the slider check. A result with a non-empty sessionID requests the code again with
     * that id, and an empty one does nothing; back presses inside the check trigger nothing here.
     */
    final void startCaptchaVerify() {
        VerifyActivity.startSimpleVerifyUI(getActivity(), VerifyType.NOCAPTCHA, "0335", null, new IActivityCallback() {
            @Override
            public void onResult(int resultCode, Map resultMap) {
                String sessionId = (String) resultMap.get("sessionID");
                if (StringUtils.isNotEmpty(sessionId)) {
                    verifyCodeViewModel.requestVerifyCode2(buildVerifyCodeBody(editTextPhoneNumber.getText().toString(), areaCode, sessionId));
                }
            }

            @Override
            public void onNotifyBackPressed() {
            }
        });
    }

    private CommonPostBody buildVerifyCodeBody(String inputPhoneNum, String areaCode, String sessionId) {
        VerifyCodeRequest mVerifyCodeRequest = new VerifyCodeRequest(inputPhoneNum, areaCode, getVerifyCodeType(), sessionId);
        return new CommonPostBody(mVerifyCodeRequest);
    }

    /**
     * Sends the typed number and area code with the stored password, which CryptoUtils encrypts
     * with a public key before it goes into the body.
     */
    private CommonPostBody buildBindPhoneBody() {
        BindPhoneRequest mBindPhoneRequest = new BindPhoneRequest();
        mBindPhoneRequest.setPhoneNum(editTextPhoneNumber.getText().toString());
        mBindPhoneRequest.setAreaCode(areaCode);
        String updateKey = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getPassword();
        String rsaPassword = CryptoUtils.encryptWithPublicKey(AppResources.getAppContext(), updateKey);
        mBindPhoneRequest.setPassword(rsaPassword);
        return new CommonPostBody(mBindPhoneRequest);
    }

    /**
     * Maps the page type to its code type, and any other value falls back to the old-number type.
     * It is called both when requesting and when checking a code, so both use the same type.
     */
    private int getVerifyCodeType() {
        int codeType;
        switch (pageType) {
            case TYPE_PHONE_OLD:
                codeType = VerifyCodeType.TYPE_CHANGE_BIND_OLD.getType();
                break;
            case TYPE_PHONE_NEW:
                codeType = VerifyCodeType.TYPE_CHANGE_BIND_NEW.getType();
                break;
            case TYPE_UNBIND_WX:
                codeType = VerifyCodeType.TYPE_UNBIND_WX.getType();
                break;
            default:
                codeType = VerifyCodeType.TYPE_CHANGE_BIND_OLD.getType();
                break;
        }
        return codeType;
    }

    /**
     * EventBus calls this on the main thread because of its method name. It removes this page's
     * cached countdown and finishes unless the activity is already finishing, so a second event
     * finishes nothing more.
     */
    public void onEventMainThread(BindPhoneSuccessEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            VerifyCodeHelper.getInstance().removeVerifyCode(areaCode + editTextPhoneNumber.getText().toString() + pageType.getType());
            getActivity().finish();
        }
    }
}
