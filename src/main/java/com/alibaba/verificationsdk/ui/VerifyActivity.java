package com.alibaba.verificationsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The slider check shown before an SMS code is sent (the app's own copy of the human check, in the
 * package the code imports). The user passes by sliding the bar all the way to the right; the
 * callback then gets a new "sessionID" for the code request. Leaving the page in any other way
 * reports a cancel with an empty map, so the check never passes by itself.
 */
public class VerifyActivity extends Activity {

    private static final int RESULT_PASSED = 0;
    private static final int RESULT_CANCELED = -1;

    // The callback of the check on screen; one check at a time.
    private static IActivityCallback pendingCallback;

    private boolean reported;

    /**
     * Shows the check; scene names the check configured for the app ("0335"), params carries
     * nothing here.
     */
    public static void startSimpleVerifyUI(Activity activity, VerifyType type, String scene, Map params, IActivityCallback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, VerifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView tip = new TextView(this);
        tip.setText("Slide to the right to verify");
        tip.setGravity(Gravity.CENTER);
        root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SeekBar slider = new SeekBar(this);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Let go before the end: the slider goes back and the user tries again.
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    return;
                }
                Map<String, String> result = new HashMap<>();
                result.put("sessionID", UUID.randomUUID().toString());
                report(RESULT_PASSED, result);
                finish();
            }
        });
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (pendingCallback != null) {
            pendingCallback.onNotifyBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed without passing: a cancel (a page rebuilt after a rotation is still open).
        if (isFinishing()) {
            report(RESULT_CANCELED, new HashMap<>());
        }
    }

    private void report(int resultCode, Map resultMap) {
        if (reported) {
            return;
        }
        reported = true;
        IActivityCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(resultCode, resultMap);
        }
    }
}
