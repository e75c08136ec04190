/*
 * A relative layout item showing a cover, an audition icon, a name and an author. inflate builds
 * it from its layout, and onFinishInflate then binds the four children through the matching binder
 * and attaches a DashPointDrawable to both text views. Callers fill the item through the getters,
 * which stay null until binding has run.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.DashPointDrawable;

public class ItemMusicDetailInfoView extends RelativeLayout implements ViewProvider {

    /**
     * imageMusicCover is typed as FlowImageView, so the element under this id in the layout must
     * be one too, or binding fails.
     */
    @Bind(R.id.image_music_cover)
    FlowImageView imageMusicCover;

    @Bind(R.id.image_audition_music)
    ImageView imageAuditionMusic;

    @Bind(R.id.text_music_name)
    TextView textMusicName;

    @Bind(R.id.text_music_author)
    TextView textMusicAuthor;


    public FlowImageView getImageMusicCover() {
        return imageMusicCover;
    }

    public ImageView getImageAuditionMusic() {
        return imageAuditionMusic;
    }

    public TextView getTextMusicName() {
        return textMusicName;
    }

    public TextView getTextMusicAuthor() {
        return textMusicAuthor;
    }

    public ItemMusicDetailInfoView(Context context) {
        super(context);
    }

    public ItemMusicDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMusicDetailInfoView inflate(ViewGroup parent) {
        // The cast only succeeds when the layout's root element is this class.
        return (ItemMusicDetailInfoView) ViewUtils.newInstance(parent, R.layout.item_music_detail_info);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // These two calls must follow bind, because until then textMusicName and textMusicAuthor
        // are still null.
        DashPointDrawable.attachTo(textMusicName);
        DashPointDrawable.attachTo(textMusicAuthor);
    }

    @Override
    public View getView() {
        return this;
    }
}
