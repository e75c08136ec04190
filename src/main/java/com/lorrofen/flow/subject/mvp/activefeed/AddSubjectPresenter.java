/*
 * Fills one row of a topic list from an AddSubjectModel and its TopicCountInfoListBean. It toggles
 * the movement and delete icons, highlights the typed keyword inside the topic name, and picks
 * which text views show from the bean's count. Clicks go through TopicDeleteClickListener and
 * TopicItemClickListener, which read the two listener fields only when clicked, so listeners set
 * after binding still take effect.
 */
package com.lorrofen.flow.subject.mvp.activefeed;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;
import com.lorrofen.flow.subject.mvp.view.AddSubjectView;

import rx.functions.Action1;

public class AddSubjectPresenter extends BasePresenter<AddSubjectView, AddSubjectModel> {
    /**
     * Read by TopicItemClickListener when the row itself is clicked; it may stay null, and then
     * that click does nothing.
     */
    Action1<TopicCountInfoListBean> topicDeleteListener;
    /**
     * Read by TopicDeleteClickListener when the delete icon is clicked; it receives the row
     * position, topic name and model source, and a null value makes that click a no-op.
     */
    rx.functions.Action3<Integer, String, AddSubjectModel.From> topicSelectedListener;

    public void setTopicDeleteListener(Action1<TopicCountInfoListBean> topicDeleteListener) {
        this.topicDeleteListener = topicDeleteListener;
    }

    public void setTopicSelectedListener(rx.functions.Action3<Integer, String, AddSubjectModel.From> topicSelectedListener) {
        this.topicSelectedListener = topicSelectedListener;
    }

    public AddSubjectPresenter(AddSubjectView addSubjectView) {
        super(addSubjectView);
    }

    @Override
    public void bind(AddSubjectModel addSubjectModel) {
    }


    /**
     * Binds with the adapter position so the delete click can report which row it came from;
     * nothing is bound when the model carries no topic info.
     */
    @Override
    public void bind(final AddSubjectModel model, final int position) {
        final TopicCountInfoListBean bean = model.getTopicInfo();
        if (bean != null) {
            this.view.getImageMovement().setVisibility(bean.shouldShowMovement() ? View.VISIBLE : View.GONE);
            this.view.getImageItemDelete().setVisibility(model.isEnabled() ? View.VISIBLE : View.GONE);
            this.view.getImageItemDelete().setOnClickListener(TopicDeleteClickListener.create(AddSubjectPresenter.this, position, bean, model));
            this.view.setOnClickListener(TopicItemClickListener.create(this, bean));
            this.view.getSubjectTitle().setText(highlightKeyword(bean.getTopicName(), model.getTopicName()));

            this.view.getTextSubjectMiddle().setText(highlightKeyword(bean.getTopicName(), model.getTopicName()));

            this.view.getSubjectPictureCount().setText(bean.getTopicCount());

            // A count of zero or below shows only the middle text, and a positive count shows the
            // title and picture count instead, so exactly one of the two layouts is visible.
            if (bean.getCount() < 0) {
                view.getSubjectTitle().setVisibility(View.GONE);
                view.getSubjectPictureCount().setVisibility(View.GONE);
                view.getTextSubjectMiddle().setVisibility(View.VISIBLE);
            } else {
                if (bean.getCount() == 0) {
                    view.getSubjectTitle().setVisibility(View.GONE);
                    view.getSubjectPictureCount().setVisibility(View.GONE);
                    view.getTextSubjectMiddle().setVisibility(View.VISIBLE);
                } else {
                    view.getSubjectTitle().setVisibility(View.VISIBLE);
                    view.getSubjectPictureCount().setVisibility(View.VISIBLE);
                    view.getTextSubjectMiddle().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wraps each occurrence of the keyword in the title with a blue font tag.
     */
    @Nullable
    private CharSequence highlightKeyword(String title, String topicName) {
        // Example: title "summer trip" with keyword "trip" becomes "summer <font
        // color=...>trip</font>", which Html.fromHtml turns into styled text; a null keyword, or
        // one not found in the title, returns the plain title.
        return topicName != null && title.contains(topicName) ? Html.fromHtml(title.replace(ResourceUtils.toStringSafe(topicName), "<font color=\"#2462A4\">" + ResourceUtils.toStringSafe(topicName) + "</font>")) : title;
    }

}
