/*
 * A publishing panel with a topic label, a length tip, an avatar, a name, and photo and topic
 * picker icons. It has no inflate factory of its own. When a layout naming it is inflated, a
 * constructor runs and then onFinishInflate binds the six fields. If it is built with new,
 * onFinishInflate never runs and every getter returns null.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.DrawableTextView;

public class SchoolBibiPublishBottomView extends LinearLayout implements ViewProvider {

    /**
     * textBibiTopic is a DrawableTextView, so the layout must use that class at text_bibi_topic or
     * binding throws.
     */
    @Bind(R.id.text_bibi_topic)
    DrawableTextView textBibiTopic;
    @Bind(R.id.text_content_limit_tip)
    TextView textContentLimitTip;
    @Bind(R.id.image_avatar)
    ImageView imageAvatar;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.image_choose_photos)
    ImageView imageChoosePhotos;
    @Bind(R.id.image_choose_topic)
    ImageView imageChooseTopic;

    public DrawableTextView getTextBibiTopic() {
        return textBibiTopic;
    }

    public TextView getTextContentLimitTip() {
        return textContentLimitTip;
    }

    public ImageView getImageAvatar() {
        return imageAvatar;
    }

    public TextView getTextUserName() {
        return textUserName;
    }

    public ImageView getImageChoosePhotos() {
        return imageChoosePhotos;
    }

    public ImageView getImageChooseTopic() {
        return imageChooseTopic;
    }

    /**
     * The constructors just forward to LinearLayout; none of them binds views.
     */
    public SchoolBibiPublishBottomView(Context context) {
        super(context);
    }

    public SchoolBibiPublishBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SchoolBibiPublishBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds all six fields and throws if any id is missing from the inflated children or holds
        // the wrong view type.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
