/*
 * Shared base for the phone-and-password forms. initView binds the layout, creates an
 * EmulatorDetector and calls the subclass hooks initViews and initListeners. It then subscribes to
 * throttled clicks on the submit layout with a subscriber whose onCompleted validates the phone
 * number and password before handing them to the abstract submit. The chosen country lives in
 * countryCode and countryName, set only through setAreaCodeAndName, and it turns on the Chinese
 * number check and the 11-digit limit. initInputWatchers, which subclasses call themselves, adds
 * the watchers that recolour the submit button and loads the local country, then any country
 * passed in the intent.
 */
package com.lorrofen.flow.login.fragment;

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

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.data.model.type.VerifyCodeType;
import com.lorrofen.flow.emulator.lib.EmulatorDetector;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.PhoneZoneActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class AbstractLoginRegisterFragment extends BaseFragment {

    @Bind(R.id.text_main_title)
    TextView textMainTitle;
    @Bind(R.id.text_layout_phone_zone)
    LinearLayout textLayoutPhoneZone;
    @Bind(R.id.text_phone_number)
    TextView textPhoneNumber;
    @Bind(R.id.text_forgot_password)
    TextView textForgotPassword;
    @Bind(R.id.text_submit)
    TextView textSubmit;
    @Bind(R.id.editText_phone_number)
    EditText editTextPhoneNumber;
    @Bind(R.id.editText_password)
    EditText editTextPassword;
    @Bind(R.id.wrapper_can_scroll)
    LinearLayout wrapperCanScroll;
    @Bind(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @Bind(R.id.image_submit)
    ImageView imageSubmit;
    @Bind(R.id.image_password_visible)
    ImageView imagePasswordVisible;
    @Bind(R.id.text_phone_number_can_use)
    TextView textPhoneNumberCanUse;

    /**
     * Decides where the submit check reads the phone number: ALTER_PASSWORD takes it from the
     * intent, and every other type takes it from the input field.
     */
    protected RegisterOrResetPwdActivity.Type type = RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE;

    /**
     * False by default, so the password starts masked; the eye icon flips it.
     */
    boolean passwordVisible;

    /**
     * Null until setAreaCodeAndName accepts a non-empty pair. While it is null the Chinese format
     * check is skipped, because equals(null) is false.
     */
    protected String countryCode;
    protected String countryName;
    protected EmulatorDetector emulatorDetector;

    /**
     * These getters return bound views, which are null before ButterKnife.bind runs in initView
     * and after unbind.
     */
    public EditText getPasswordEditText() {
        return editTextPassword;
    }

    public LinearLayout getScrollWrapper() {
        return wrapperCanScroll;
    }

    public LinearLayout getSubmitLayout() {
        return layoutSubmit;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_register_page;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //初始化注解view
        ButterKnife.bind(this, rootView);
        emulatorDetector = new EmulatorDetector(ContextHolder.getContext());

        //初始化页面
        initViews();
        //绑定页面listener
        initListeners();

        //点击事件处理
        RxView.clicks(layoutSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new LoggingSubscriber<Void>() {
                    // throttleFirst(1, SECONDS) passes only the first click in each one-second
                    // window. The checks below run in order and stop at the first failure, each
                    // with its own toast.
                    @Override
                    public void onCompleted() {
                        if (getActivity() instanceof LoginActivity) {
                            FlowUBCLogin.eventLoginClick("login", "login");
                        } else if (getActivity() instanceof RegisterOrResetPwdActivity) {
                            // On the register screen this fragment is cast to
                            // RegisterOrResetPwdFragment, so any fragment of this class hosted
                            // there must be one. The click is logged only for the register
                            // verify-code type.
                            if (VerifyCodeType.TYPE_REGISTER.getType() == ((RegisterOrResetPwdFragment) AbstractLoginRegisterFragment.this).getVerifyCodeType()) {
                                FlowUBCLogin.eventLoginClick("next", "mobile");
                            }
                        }

                        final String phoneNumber;
                        if (type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
                            phoneNumber = getPhoneNumberFromIntent();
                        } else {
                            phoneNumber = editTextPhoneNumber.getText().toString().trim();
                        }
                        if (ObjectUtils.isEmpty(phoneNumber)) {
                            ToastUtils.show(R.string.text_tip_phone_empty);
                            return;
                        }
                        // The format check applies only when countryCode equals the
                        // text_china_number string; other codes accept any non-empty number.
                        if (ResourceUtils.getString(R.string.text_china_number).equals(countryCode) && !EmojiValidator.isPhoneNumber(phoneNumber)) {
                            //国内的验证手机号码是否合法
                            ToastUtils.show(R.string.text_tip_phone_num_error);
                            return;
                        }

                        // The password is not trimmed here, so the short-length check counts
                        // leading and trailing spaces.
                        String password = editTextPassword.getText().toString();

                        // A password under 6 characters, spaces included, is too short; over 128
                        // after trimming is too long.
                        if (ObjectUtils.isEmpty(password)) {
                            ToastUtils.show(R.string.text_tip_phone_password);
                            return;
                        } else if (password.length() < 6) {
                            ToastUtils.show(R.string.text_tip_password_short);
                            return;
                        } else if (password.trim().length() > 128) {
                            ToastUtils.show(R.string.text_tip_password_too_long);
                            return;
                        }
                        // Rejects surrounding whitespace because trim shortens the string. "
                        // abc123" is 8 long but trims to 6, so it passes the length checks and
                        // fails here.
                        if (password.length() > password.trim().length() || EmojiValidator.containsIllegalChars(password)) {
                            ToastUtils.show(R.string.text_tip_password_error);
                            return;
                        }

                        // Every check has passed, and the subclass performs the actual request.
                        submit(phoneNumber, password);
                    }
                });
        //选着地区
        textLayoutPhoneZone.setOnClickListener(v -> PhoneZoneActivity.launch(getActivity()));
        //明文密文显示
        imagePasswordVisible.setOnClickListener(v -> {
            // Masked means TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD; plain means
            // TYPE_CLASS_TEXT alone.
            passwordVisible = !passwordVisible;
            imagePasswordVisible.setImageResource(passwordVisible ? R.drawable.icon_open_eye : R.drawable.icon_close_eye);
            editTextPassword.setInputType(!passwordVisible
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
            // Puts the cursor back at the end of the text after the input type change.
            editTextPassword.setSelection(editTextPassword.getText().toString().length());
        });
    }


    /**
     * initView calls these hooks after binding, in declaration order, before wiring the submit
     * click.
     */
    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Receives a non-empty phone number and a password of 6 to 128 trimmed characters, with no
     * surrounding whitespace and nothing that EmojiValidator.containsIllegalChars flags.
     */
    protected abstract void submit(final String phoneNumber, final String password);

    /**
     * This class never calls it; a subclass must call it after the views are bound, since it uses
     * them directly.
     */
    protected void initInputWatchers() {
        //初始化对应输入框
        EmojiValidator.applyInputFilter(editTextPassword);

        //监听密码框
        editTextPassword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //是否手机号码和密码为空
                boolean isPhoneNumberEmpty = TextUtils.isEmpty(editTextPhoneNumber.getText().toString().trim());
                // The submit button looks enabled (blue text, selected icon) only when both
                // trimmed fields are non-empty. Only colour and icon change; the click checks run
                // regardless.
                boolean isPasswordEmpty = TextUtils.isEmpty(editTextPassword.getText().toString().trim());
                //如果手机号码和密码任何一个为空，则禁用
                int drawable;
                int textColor;
                if (isPhoneNumberEmpty || isPasswordEmpty) {
                    drawable = R.drawable.icon_next_normal;
                    textColor = R.color.cool_grey;
                } else {
                    drawable = R.drawable.icon_next_selected;
                    textColor = R.color.mid_blue;
                }
                textSubmit.setTextColor(ResourceUtils.getColor(textColor));
                imageSubmit.setImageResource(drawable);
            }
        });

        //监听手机号码框
        editTextPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //是否密码为空
                boolean isPasswordEmpty = TextUtils.isEmpty(editTextPassword.getText().toString().trim());
                //如果密码为空，则禁用
                boolean isDisable = isPasswordEmpty;

                // In this watcher only the password field decides between the grey and blue
                // styles.
                int textColor;
                int drawable;
                if (isDisable) {
                    textColor = R.color.cool_grey;
                    drawable = R.drawable.icon_next_normal;
                } else {
                    textColor = R.color.mid_blue;
                    drawable = R.drawable.icon_next_selected;
                }
                textSubmit.setTextColor(ResourceUtils.getColor(textColor));
                imageSubmit.setImageResource(drawable);
            }
        });


        // The local country is applied first and then the intent values. setAreaCodeAndName
        // ignores incomplete pairs, so the intent wins only when it carries both code and name.
        PhoneZoneEntity.DataBean.AllBean country = PhoneZoneHelper.getInstance().getLocalCountry();
        setAreaCodeAndName(country.getCountryCode(),country.getCountryName());
        restoreAreaFromIntent();
    }

    /**
     * 获取参数中的区号或号码
     */
    protected void restoreAreaFromIntent() {
        //重新定位手机区号和手机号码
        try {
            // Any exception, such as one from a missing host activity, is swallowed and the
            // current values stay.
            String countryCode = getActivity().getIntent().getStringExtra("page_area_code");
            String countryName = getActivity().getIntent().getStringExtra("page_area_name");
            setAreaCodeAndName(countryCode, countryName);
            String phoneNumber = getActivity().getIntent().getStringExtra("page_area_phone_number");
            if (ResourceUtils.isNotEmpty(phoneNumber)) {
                editTextPhoneNumber.setText(phoneNumber);
                // Puts the cursor at the end of the restored number.
                editTextPhoneNumber.setSelection(phoneNumber.length());
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void setAreaCodeAndName(String countryCode, String countryName) {
        // An empty code or name leaves the previous country and field settings untouched.
        if (ResourceUtils.isEmpty(countryCode) || ResourceUtils.isEmpty(countryName)) {
            return;
        }
        this.countryCode = countryCode;
        this.countryName = countryName;
        textPhoneNumber.setText(ResourceUtils.getFormattedString(R.string.text_phone_zone, new Object[]{countryName, countryCode}));
        //设置输入框拦截器
        boolean countryIsCHN = ResourceUtils.getString(R.string.text_china_number).equals(countryCode);
        // setFilters replaces every filter on the field: 11 characters for the Chinese code, and
        // in effect no limit otherwise.
        editTextPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countryIsCHN ? 11 : Integer.MAX_VALUE)});
        // Number input type, so the keyboard offers digits.
        editTextPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard only when the activity is finishing, not on an ordinary pause.
        if (getActivity().isFinishing()) {
            KeyboardUtils.hideSoftInput(getActivity(), editTextPhoneNumber);
        }
    }

    /**
     * 获取手机号码
     */
    protected String getPhoneNumberFromIntent() {
        // getStringExtra returns null when the extra is absent.
        return getActivity().getIntent().getStringExtra("page_area_phone_number");
    }

    /**
     * Must be called before a submit click to change where the phone number is read from.
     */
    public void setType(RegisterOrResetPwdActivity.Type type) {
        this.type = type;
    }
}
