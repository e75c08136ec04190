/*
 * Validates the old profile form on submit and starts the avatar upload and register step. The
 * fragment's submitting flag blocks a second submit while one is in progress. Checks run in a
 * fixed order: nickname present, nickname at most 12 characters, gender chosen, avatar file
 * present, avatar file non-empty. The first check that fails shows its toast and clears the flag.
 * Only when all of them pass does the flag stay set and the loading view appear.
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
 * order, then checks nickname, gender and avatar before uploading the avatar and registering.
 */
final class OldPerfectInfoSubmitClickListener implements View.OnClickListener {
    private final OldPerfectInfoFragment fragment;
    private final String firstText;
    private final String secondText;

    private OldPerfectInfoSubmitClickListener(OldPerfectInfoFragment fragment, String firstText, String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(OldPerfectInfoFragment fragment, String firstText, String secondText) {
        return new OldPerfectInfoSubmitClickListener(fragment, firstText, secondText);
    }

    @Override
    public void onClick(View view) {
        // Reported before the guard, so clicks that the guard then ignores are still counted.
        FlowUBCLogin.eventUserInfoDataClick(firstText, secondText);
        if (!ClickUtils.isFastClick() && !fragment.submitting) {
            // Set before validation, so a second tap during the checks or the upload is ignored.
            fragment.submitting = true;
            // Trimmed first, so a name made only of spaces counts as empty.
            String nickName = fragment.editTextNickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showToast(R.string.text_setting_nick_name_tip);
                fragment.submitting = false;
            } else if (nickName.length() > 12) {
                ToastUtils.showToast(R.string.text_nickname_too_long_tip);
                fragment.submitting = false;
            } else if (fragment.textSelectGender.getText().length() <= 1 && !TextUtils.isEmpty(fragment.textSelectGender.getText())) {
                if (!TextUtils.isEmpty(fragment.avatarPath) && FileUtils2.fileExists(fragment.avatarPath)) {
                    if (FileUtils2.isEmptyFile(fragment.avatarPath)) {
                        ToastUtils.showToast(R.string.text_invalid_pic_tip);
                        fragment.submitting = false;
                    } else {
                        fragment.showLoading(ResourceUtils.getString(R.string.text_loading));
                        FlowLogger.registerLogger.log("Register", "开始进行注册操作");
                        // The wxDataLoaded flag picks between the two upload paths, and both
                        // receive the trimmed nickname.
                        if (fragment.wxDataLoaded) {
                            fragment.uploadWeixinAvatarAndRegister(nickName);
                        } else {
                            fragment.uploadAvatarAndRegister(nickName);
                        }
                    }
                } else {
                    ToastUtils.showToast(R.string.text_setting_avatar_tip);
                    fragment.submitting = false;
                }
            } else {
                ToastUtils.showToast(R.string.text_setting_gender_tip);
                fragment.submitting = false;
            }
        }
    }


}
