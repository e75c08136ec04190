package com.alibaba.verificationsdk.ui;

/**
 * The kinds of human check VerifyActivity shows; the app asks for the no-captcha slider.
 */
public enum VerifyType {
    NOCAPTCHA
}
