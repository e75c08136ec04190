/*
 * Validates the profile form on submit and starts the avatar upload and register step, guarded by
 * the fragment's submitting flag. Checks run in order: nickname present, at most 12 characters,
 * avatar file present, avatar file non-empty. The first failure shows a toast and clears the flag,
 * and no gender is checked. When all checks pass, the progress dialog opens and the flag stays
 * set.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.log.FlowLogger;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import android.text.TextUtils;
import com.lorrofen.flow.common.ToastUtils;

/**
 * Submit button click listener: reports the click with the two strings fixed at creation, in that
 * order, then checks nickname and avatar before uploading the avatar and registering with the
 * second string.
 */
final class PerfectInfoSubmitClickListener implements View.OnClickListener {
    private final PerfectInfoFragment fragment;
    private final String firstText;
    private final String secondText;

    private PerfectInfoSubmitClickListener(PerfectInfoFragment fragment, String firstText, String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(PerfectInfoFragment fragment, String firstText, String secondText) {
        return new PerfectInfoSubmitClickListener(fragment, firstText, secondText);
    }

    @Override
    public void onClick(View view) {
        // Focus is cleared before anything else, even for clicks that the guard then ignores.
        fragment.editTextNickName.clearFocus();
        // Reported for every click, including ones dropped by the guard below.
        FlowUBCLogin.eventUserInfoDataClick(firstText, secondText);
        if (!ClickUtils.isFastClick() && !fragment.submitting) {
            fragment.submitting = true;
            String nickName = fragment.editTextNickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.show(R.string.text_setting_nick_name_tip);
                fragment.submitting = false;
            } else if (nickName.length() > 12) {
                ToastUtils.show(R.string.text_nickname_too_long_tip);
                fragment.submitting = false;
            } else if (!TextUtils.isEmpty(fragment.avatarPath) && FileUtils2.fileExists(fragment.avatarPath)) {
                if (FileUtils2.isEmptyFile(fragment.avatarPath)) {
                    ToastUtils.show(R.string.text_invalid_pic_tip);
                    fragment.submitting = false;
                } else {
                    fragment.showProgressDialog(ResourceUtils.getString(R.string.text_loading));
                    FlowLogger.registerLogger.log("Register", "开始进行注册操作");
                    if (fragment.isWeixinLogin) {
                        // Both paths also receive the second text, unlike the old form's upload
                        // methods.
                        fragment.uploadWeixinAvatarThenRegister(nickName, secondText);
                    } else {
                        fragment.uploadAvatarThenRegister(nickName, secondText);
                    }
                }
            } else {
                ToastUtils.show(R.string.text_setting_avatar_tip);
                fragment.submitting = false;
            }
        }
    }


}
