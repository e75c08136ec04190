/*
 * Builds and shows the first-run consent dialog and holds the state that the dialog's buttons act
 * on. showPrivacyDialog inflates a custom layout and fills in the title, content and button texts.
 * It makes two fixed ranges of a string clickable to open the rule pages, then attaches the agree
 * and disagree listeners, which call back into this helper. On agree, initStatistics and
 * markAlertDialogShown run, and shouldShowAlertDialog reads the same preference key, so callers
 * can skip the dialog once consent was stored.
 */
package com.lorrofen.flow.login.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.baidu.mobstat.StatService;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ChannelUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.main.activity.WebViewPageActivity;

import rx.functions.Action1;

public class FirstComeDialogHelper {

    Context context;

    /**
     * In the shown code this private file holds only the consent flag key.
     */
    protected SharedPreferences preferences;

    public FirstComeDialogHelper(Context context) {
        preferences = context.getSharedPreferences("sp_app_config_first_come_data", Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * The source is "begin" for the first dialog, and DisagreeClickListener passes "agree" for the
     * follow-up. The callback may be null, because both listeners check it.
     */
    public void showPrivacyDialog(String title, String content, String agree, String disagree, Action1<Boolean> callback, String source) {
        final View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_first_come_use_privacy_tip);
        final FlowAlertDialog dialog = new FlowAlertDialog.AlertDialogBuilder(context, FlowAlertDialog.Type.CUSTOM).setCancelable2(false).setCustomView(view).setTitle("")
                .setBackgroundRes(R.drawable.shape_white_12dp_radius_bg).build();
        dialog.show();
        // Any source other than "begin", including the follow-up's "agree", logs ("agree",
        // "private").
        if (TextUtils.equals(source, "begin")) {
            FlowUBCLogin.eventShowLogin("begin", "agree");
        } else {
            FlowUBCLogin.eventShowLogin("agree", "private");
        }
        final TextView textUserPrivacy = view.findViewById(R.id.text_use_privacy);
        SpannableStringBuilder span = new SpannableStringBuilder(ResourceUtils.getString(R.string.text_first_come_dialog_use_privacy));
        ClickableSpan userProtocolCS = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewPageActivity.start(context, ResourceUtils.getString(R.string.text_user_item), "https://m.app.example/web/rules/useRules.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in the mid-blue colour without an underline; the privacy span
                // below repeats the same styling.
                ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyCS = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewPageActivity.start(context, ResourceUtils.getString(R.string.text_privacy), "https://m.app.example/web/rules/privacyRules.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed character indexes into the string resource (chars 11–14 and 16–19,
        // end exclusive), so editing or translating that text moves the links. A string shorter
        // than 20 characters makes setSpan throw IndexOutOfBoundsException.
        span.setSpan(userProtocolCS, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(privacyCS, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // do nothing.
        textUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        textUserPrivacy.setText(span);
        TextView textTitle = view.findViewById(R.id.text_first_come_dialog_title);
        textTitle.setText(title);
        TextView textContent = view.findViewById(R.id.text_first_come_dialog_content);
        textContent.setText(content);
        TextView textDisagree = view.findViewById(R.id.text_first_come_dialog_disagree);
        textDisagree.setText(disagree);
        // Each button view is passed to its listener, which checks the view's text to tell the
        // first dialog from the follow-up.
        textDisagree.setOnClickListener(DisagreeClickListener.create(this, dialog, textDisagree, callback, source));
        TextView textAgree = view.findViewById(R.id.text_first_come_dialog_agree);
        textAgree.setText(agree);
        textAgree.setOnClickListener(AgreeClickListener.create(this, dialog, callback, source, textAgree));
    }

    /**
     * Runs only from the agree path. It authorizes the statistics SDK, starts automatic tracing
     * and sets the app channel, using the application context each time.
     */
    public void initStatistics() {
        StatService.setAuthorizedState(context.getApplicationContext(), true);
        StatService.autoTrace(context.getApplicationContext());
        StatService.setAppChannel(context.getApplicationContext(), ChannelUtils.getChannel(), true);
    }

    /**
     * A missing key defaults to false, so this is true on a fresh install until
     * markAlertDialogShown writes the flag.
     */
    public boolean shouldShowAlertDialog() {
        return !preferences.getBoolean("key_first_come_alert_dialog", false);
    }

    public void markAlertDialogShown() {
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // shouldShowAlertDialog at once.
        preferences.edit().putBoolean("key_first_come_alert_dialog", true).apply();
    }
}
