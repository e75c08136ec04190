/*
 * Dialog whose theme comes from a style resource looked up by name at runtime, with native
 * onCreate, show and dismiss overrides.
 */
package com.mobile.auth.gatewayauth.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mobile.auth.gatewayauth.utils.ResourceUtils;

public class LoadingDialog extends Dialog {

    private ImageView imageView;

    private Context context;

    private Animation animation;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public LoadingDialog(@NonNull Context context) {
        // The style is found through ResourceUtils by its name string rather than by an R
        // constant; the two-argument constructor takes any theme id directly.
        this(context, ResourceUtils.getIdentifier(context, "authsdk_loading_dialog", "style"));
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void a();

    @Override
    public native void show();

    @Override
    public native void dismiss();
}
