/*
 * A RelativeLayout tile for a music wall, combining the music cover, name and author with feed
 * picture views, a total feed count and two photo-card icons. inflate builds it from
 * item_music_wall_view. onFinishInflate first binds all eight children and then attaches
 * DashPointDrawable to the name and author texts. Callers fill the tile in through the getters,
 * and getView returns the layout itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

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

public class ItemMusicWallView extends RelativeLayout implements ViewProvider {

    /**
     * All eight bound fields are null before onFinishInflate and after unbind.
     */
    @Bind(R.id.image_music_cover)
    FlowImageView imageMusicCover;

    @Bind(R.id.text_music_name)
    TextView textMusicName;

    @Bind(R.id.text_music_author)
    TextView textMusicAuthor;

    /**
     * imageFeedPicture and imageFeedSinglePicture are distinct FlowImageViews exposed through
     * separate getters.
     */
    @Bind(R.id.image_feed_picture)
    FlowImageView imageFeedPicture;

    @Bind(R.id.image_feed_single_picture)
    FlowImageView imageFeedSinglePicture;

    @Bind(R.id.text_total_feed_count)
    TextView textTotalFeedCount;

    @Bind(R.id.icon_photo_card3)
    ImageView iconPhotoCard3;

    @Bind(R.id.icon_photo_card2)
    ImageView iconPhotoCard2;

    public FlowImageView getImageMusicCover() {
        return imageMusicCover;
    }

    public TextView getTextMusicName() {
        return textMusicName;
    }

    public TextView getTextMusicAuthor() {
        return textMusicAuthor;
    }

    public FlowImageView getImageFeedPicture() {
        return imageFeedPicture;
    }

    public FlowImageView getImageFeedSinglePicture() {
        return imageFeedSinglePicture;
    }

    public TextView getTextTotalFeedCount() {
        return textTotalFeedCount;
    }

    public ImageView getIconPhotoCard3() {
        return iconPhotoCard3;
    }

    public ImageView getIconPhotoCard2() {
        return iconPhotoCard2;
    }

    public ItemMusicWallView(Context context) {
        // The one- and two-argument constructors default attrs to null and defStyleAttr to 0
        // through the three-argument form.
        this(context, null);
    }

    public ItemMusicWallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMusicWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMusicWallView inflate(ViewGroup viewGroup) {
        // The cast fails if item_music_wall_view's root is not an ItemMusicWallView.
        return (ItemMusicWallView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_music_wall_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This bind has to run before the attachTo calls, because they use textMusicName and
        // textMusicAuthor, which are null until bound.
        ButterKnife.bind(this, this);
        // DashPointDrawable is attached once per inflation, to the name text here and to the
        // author text next.
        DashPointDrawable.attachTo(textMusicName);
        DashPointDrawable.attachTo(textMusicAuthor);
    }

    @Override
    public View getView() {
        return this;
    }
}
