/*
 * Binds and releases the three views MusicFeedDetailFragment uses. bind looks up each required
 * view by id in the source and casts it into the matching target field. unbind sets those same
 * fields back to null, so bind must run before the fields are read.
 */
package com.lorrofen.flow.search.fragemnt;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class MusicFeedDetailFragment$$ViewBinder<T extends MusicFeedDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerViewMusicFeed = finder.castView(finder.findRequiredView(source,
                R.id.recyclerView_music_feed, "field 'recyclerViewMusicFeed'"), R.id.recyclerView_music_feed,
                "field 'recyclerViewMusicFeed'");
        target.imageBackButton = finder.castView(finder.findRequiredView(source, R.id.image_back_button,
                "field 'imageBackButton'"), R.id.image_back_button, "field 'imageBackButton'");
        target.textMusicInfoInBar = finder.castView(finder.findRequiredView(source, R.id.text_feed_music,
                "field 'textMusicInfoInBar'"), R.id.text_feed_music, "field 'textMusicInfoInBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewMusicFeed = null;
        target.imageBackButton = null;
        target.textMusicInfoInBar = null;
    }
}
