/*
 * Fills a subject's intro text view with the author's nickname, shown as a tappable @name that
 * opens their profile, followed by the description. The view is hidden when both are empty.
 */
package com.lorrofen.flow.subject.active;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailIntroduceModel;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

public class SubjectIntroHolder {
    private final View view;

    public SubjectIntroHolder(View view) {
        this.view = view;
    }

    public void bind(SubjectDetailIntroduceModel model) {
        // Hidden only when both description and nickname are empty; either one alone still shows.
        boolean hidden = ObjectUtils.isEmpty2(model.getDescription()) && ObjectUtils.isEmpty2(model.getNickName());
        TextView textView = view.findViewById(R.id.subject_detail_text);
        if (hidden) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(buildIntroText(model.getUserId(), model.getNickName(), model.getDescription()));
            // LinkMovementMethod lets taps reach the ClickableSpan on the nickname.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private SpannableStringBuilder buildIntroText(final long userId, String nickName, String description) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (ObjectUtils.isNotEmpty(nickName)) {
            builder.append("@").append(ResourceUtils.toStringSafe(nickName));
            // The span covers the @ and the nickname only, since it is set before ": " is
            // appended; with nickName ab and description cd the text is "@ab: cd" and the span
            // covers 0 to 3.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UserProfileActivity.startWithUserId(widget.getContext(), userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drawn in mid blue without an underline instead of the default link style.
                    ds.setColor(ResourceUtils.getColor(R.color.mid_blue));
                    ds.setUnderlineText(false);
                }
            }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        // Without a nickname the text is just the description.
        builder.append(ResourceUtils.toStringSafe(description));
        return builder;
    }
}
