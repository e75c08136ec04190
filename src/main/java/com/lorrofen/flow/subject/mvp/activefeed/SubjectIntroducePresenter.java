/*
 * Shows a subject's introduction as "@nickname: description", where the nickname part is a blue,
 * non-underlined link that opens that user's profile. bind builds the text and installs
 * LinkMovementMethod so the clickable span receives taps.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailIntroduceModel;
import com.lorrofen.flow.subject.mvp.view.ItemSubjectHeaderView;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

public class SubjectIntroducePresenter extends BasePresenter<ItemSubjectHeaderView, SubjectDetailIntroduceModel> {

    public SubjectIntroducePresenter(ItemSubjectHeaderView view) {
        super(view);
        // The title view is made visible once, here, and not again on each bind.
        view.getTvTitle().setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(SubjectDetailIntroduceModel model) {
        SpannableStringBuilder builder = buildIntroText(model.getUserId(), model.getNickName(), model.getDescription());
        view.getTvContent().setText(builder);
        view.getTvContent().setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 处理文字和链接问题
     */
    private SpannableStringBuilder buildIntroText(long userId, String nickName, String description) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With an empty nickname, neither the link nor the prefix is added, and only the
        // description shows.
        if (ObjectUtils.isNotEmpty(nickName)) {
            spannableStringBuilder.append("@")
                .append(ResourceUtils.toStringSafe(nickName));

            // The span covers exactly "@nickname", because it ends at the current length and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the later ": " out of it. Example: nickname "nick"
            // and description "hello" give "@nick: hello", with the first five characters
            // clickable.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UserProfileActivity.startWithUserId(widget.getContext(), userId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ResourceUtils.getColor(R.color.mid_blue));

                    ds.setUnderlineText(false);
                }
            }, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(": ");
        }
        spannableStringBuilder.append(ResourceUtils.toStringSafe(description));
        return spannableStringBuilder;
    }


}
