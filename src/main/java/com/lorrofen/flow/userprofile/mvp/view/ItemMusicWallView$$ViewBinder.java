/*
 * Binds the eight children of ItemMusicWallView by id: the music cover, name, author, the feed
 * picture, the single feed picture, the total count and two photo-card icons. unbind nulls the
 * same eight fields.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemMusicWallView$$ViewBinder<T extends ItemMusicWallView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Bind assigns the fields one after another; if one required view is missing,
        // findRequiredView throws there and the fields after it are left unassigned.
        target.imageMusicCover = finder.castView((View) finder.findRequiredView(source, R.id.image_music_cover, "field 'imageMusicCover'"), R.id.image_music_cover, "field 'imageMusicCover'");
        target.textMusicName = finder.castView((View) finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'"), R.id.text_music_name, "field 'textMusicName'");
        target.textMusicAuthor = finder.castView((View) finder.findRequiredView(source, R.id.text_music_author, "field 'textMusicAuthor'"), R.id.text_music_author, "field 'textMusicAuthor'");
        // image_feed_picture and image_feed_single_picture are separate children, and both are
        // required by this binder.
        target.imageFeedPicture = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'"), R.id.image_feed_picture, "field 'imageFeedPicture'");
        target.imageFeedSinglePicture = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_single_picture, "field 'imageFeedSinglePicture'"), R.id.image_feed_single_picture, "field 'imageFeedSinglePicture'");
        target.textTotalFeedCount = finder.castView((View) finder.findRequiredView(source, R.id.text_total_feed_count, "field 'textTotalFeedCount'"), R.id.text_total_feed_count, "field 'textTotalFeedCount'");
        // The two photo-card icons are plain ImageViews, unlike the image fields above, which are
        // cast to FlowImageView.
        target.iconPhotoCard3 = finder.castView((View) finder.findRequiredView(source, R.id.icon_photo_card3, "field 'iconPhotoCard3'"), R.id.icon_photo_card3, "field 'iconPhotoCard3'");
        target.iconPhotoCard2 = finder.castView((View) finder.findRequiredView(source, R.id.icon_photo_card2, "field 'iconPhotoCard2'"), R.id.icon_photo_card2, "field 'iconPhotoCard2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight fields means the row no longer holds any child views after unbind.
        target.imageMusicCover = null;
        target.textMusicName = null;
        target.textMusicAuthor = null;
        target.imageFeedPicture = null;
        target.imageFeedSinglePicture = null;
        target.textTotalFeedCount = null;
        target.iconPhotoCard3 = null;
        target.iconPhotoCard2 = null;
    }
}
