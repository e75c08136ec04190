package com.lorrofen.flow.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.QrScanLoginInfoRequest;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Confirms a web login whose QR code the user scanned (/user/qrLoginScan has been sent by
 * QrLoginHandler): "Log in" confirms it through /user/qrLoginOpt, "Cancel" leaves it unconfirmed.
 */
public class QrScanLoginActivity extends BaseSwipeBackActivity {

    private static final String KEY_TOKEN = "key_qr_login_token";
    // The operation /user/qrLoginOpt is sent: confirm the login.
    private static final int OPT_CONFIRM = 1;

    public static void start(Context context, String token) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOKEN, token);
        ActivityLauncher.startContextActivityWithBundle(context, QrScanLoginActivity.class, bundle);
    }

    @Override
    protected View createContentView(FrameLayout container) {
        View root = super.createContentView(container);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER);

        Button confirm = new Button(this);
        confirm.setText(R.string.text_login);
        confirm.setOnClickListener(v -> confirmLogin(v));
        buttons.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(this);
        cancel.setText(R.string.text_cancel);
        cancel.setOnClickListener(v -> finish());
        buttons.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_login);
    }

    final void confirmLogin(View button) {
        // One request at a time; a failure (its message is shown as a toast) lets the user try again.
        button.setEnabled(false);
        QrScanLoginInfoRequest request = new QrScanLoginInfoRequest(getIntent().getStringExtra(KEY_TOKEN), OPT_CONFIRM);
        FlowApplication.getHttpManager().getUserService().qrLoginScanOpt(new CommonPostBody(request)).enqueue(new ResponseCallback() {
            @Override
            public void success(Object response) {
                finish();
            }

            @Override
            public void failure(int errorCode) {
                button.setEnabled(true);
            }
        });
    }
}
