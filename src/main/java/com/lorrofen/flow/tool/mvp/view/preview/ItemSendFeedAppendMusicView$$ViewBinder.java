/*
 * Binds the append-music text and the music info field of an ItemSendFeedAppendMusicView, and
 * clears both on unbind.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedAppendMusicView$$ViewBinder<T extends ItemSendFeedAppendMusicView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_append_music, "field 'textAppendMusic'");
        target.textAppendMusic = finder.castView(view, R.id.text_append_music, "field 'textAppendMusic'");
        // The id text_music_info fills textAppendMusicInfo and must be a DrawableClickEditText, or
        // castView throws naming that field.
        view = finder.findRequiredView(source, R.id.text_music_info, "field 'textAppendMusicInfo'");
        target.textAppendMusicInfo = finder.castView(view, R.id.text_music_info, "field 'textAppendMusicInfo'");
    }

    @Override
    public void unbind(T target) {
        target.textAppendMusic = null;
        target.textAppendMusicInfo = null;
    }
}
