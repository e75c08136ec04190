/*
 * Fills and clears the eight child-view fields of ItemVideoAfterLookView, which its getters read.
 * bind finds each id under source and assigns the view. unbind nulls the same eight fields.
 */
package com.lorrofen.flow.video.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemVideoAfterLookView$$ViewBinder<T extends com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView> implements ButterKnife.ViewBinder<T> {
    /**
     * Six lookups are cast to ImageView, TextView or FlowTextView fields. A missing id or a wrong
     * type makes ButterKnife throw, and the remaining fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageSelectCheckbox = finder.castView(finder.findRequiredView(source, R.id.image_select_checkbox_button, "field 'imageSelectCheckbox'"), R.id.image_select_checkbox_button, "field 'imageSelectCheckbox'");
        target.imageVideoCover = finder.castView(finder.findRequiredView(source, R.id.image_video_cover, "field 'imageVideoCover'"), R.id.image_video_cover, "field 'imageVideoCover'");
        target.textVideoDuration = finder.castView(finder.findRequiredView(source, R.id.text_video_duration, "field 'textVideoDuration'"), R.id.text_video_duration, "field 'textVideoDuration'");
        // progressWatch and progressBlackBg are plain View fields, so no cast happens and any view
        // type works under these ids.
        target.progressWatch = finder.findRequiredView(source, R.id.progress_watch, "field 'progressWatch'");
        target.progressBlackBg = finder.findRequiredView(source, R.id.progress_black_bg, "field 'progressBlackBg'");
        target.textVideoInformation = finder.castView(finder.findRequiredView(source, R.id.text_video_information, "field 'textVideoInformation'"), R.id.text_video_information, "field 'textVideoInformation'");
        // text_user_name must be a FlowTextView in the layout; a plain TextView there would fail
        // the cast.
        target.textUserName = finder.castView(finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        target.textWatchProgressTip = finder.castView(finder.findRequiredView(source, R.id.text_watch_progress_tip, "field 'textWatchProgressTip'"), R.id.text_watch_progress_tip, "field 'textWatchProgressTip'");
    }

    /**
     * After this runs, every getter on the target returns null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.imageSelectCheckbox = null;
        target.imageVideoCover = null;
        target.textVideoDuration = null;
        target.progressWatch = null;
        target.progressBlackBg = null;
        target.textVideoInformation = null;
        target.textUserName = null;
        target.textWatchProgressTip = null;
    }
}
