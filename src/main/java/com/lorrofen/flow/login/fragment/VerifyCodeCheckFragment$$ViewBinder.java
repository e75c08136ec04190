/*
 * Binds the verification-code fragment's views to its fields and clears them again. bind finds
 * each required view by resource id in the source, casts it to the field's declared type and
 * assigns it to the fragment. unbind sets the same eleven fields back to null, so the fragment
 * stops holding the views. The fragment must be bound before any of these fields is read. Each
 * lookup passes a field description, which ButterKnife puts in the error it raises when a required
 * view is absent.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CountDownTextView;
import com.lorrofen.flow.commonui.widget.VerificationCodeInput;

/**
 * T is bounded by the fragment type, so the binder can write the fragment's package-private fields
 * directly with no reflection.
 */
public class VerifyCodeCheckFragment$$ViewBinder<T extends com.lorrofen.flow.login.fragment.VerifyCodeCheckFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'");
        target.textSubmit = finder.castView(view, R.id.text_submit, "field 'textSubmit'");
        view = finder.findRequiredView(source, R.id.image_submit, "field 'imageSubmit'");
        target.imageSubmit = finder.castView(view, R.id.image_submit, "field 'imageSubmit'");
        view = finder.findRequiredView(source, R.id.tv_verify_code_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_verify_code_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
        target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'");
        view = finder.findRequiredView(source, R.id.text_verify_code_tip, "field 'textVerifyCodeTip'");
        target.textVerifyCodeTip = finder.castView(view, R.id.text_verify_code_tip, "field 'textVerifyCodeTip'");
        view = finder.findRequiredView(source, R.id.text_code_timeout_tip, "field 'textCodeTimeoutTip'");
        target.textCodeTimeoutTip = finder.castView(view, R.id.text_code_timeout_tip, "field 'textCodeTimeoutTip'");
        view = finder.findRequiredView(source, R.id.layout_verify_code_box, "field 'layoutVerifyCodeBox'");
        target.layoutVerifyCodeBox = finder.castView(view, R.id.layout_verify_code_box, "field 'layoutVerifyCodeBox'");
        view = finder.findRequiredView(source, R.id.verification_code_input, "field 'verificationCodeInput'");
        target.verificationCodeInput = finder.castView(view, R.id.verification_code_input, "field 'verificationCodeInput'");
        // This field is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.layout_verify_voice, "field 'viewVoiceVerify'");
        target.viewVoiceVerify = view;
        view = finder.findRequiredView(source, R.id.et_voice_verify, "field 'etVoiceVerify'");
        target.etVoiceVerify = finder.castView(view, R.id.et_voice_verify, "field 'etVoiceVerify'");
        view = finder.findRequiredView(source, R.id.tv_get_voice_verify, "field 'tvGetVoiceVerify'");
        target.tvGetVoiceVerify = finder.castView(view, R.id.tv_get_voice_verify, "field 'tvGetVoiceVerify'");
    }

    @Override
    public void unbind(T target) {
        // These are the same fields bind sets. Reading any of them after this call and before the
        // next bind yields null.
        target.textSubmit = null;
        target.imageSubmit = null;
        target.tvTitle = null;
        target.layoutSubmit = null;
        target.textVerifyCodeTip = null;
        target.textCodeTimeoutTip = null;
        target.layoutVerifyCodeBox = null;
        target.verificationCodeInput = null;
        target.viewVoiceVerify = null;
        target.etVoiceVerify = null;
        target.tvGetVoiceVerify = null;
    }
}
