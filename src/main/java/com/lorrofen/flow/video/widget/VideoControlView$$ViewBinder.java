/*
 * Binds each @Bind field of VideoControlView to the view with the matching id under source, and
 * unbind clears them again. findRequiredView fails with an error naming the field if an id is
 * missing from the inflated layout, so the layout and these ids must stay in step.
 */
package com.lorrofen.flow.video.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VideoControlView$$ViewBinder<T extends com.lorrofen.flow.video.widget.VideoControlView> implements ButterKnife.ViewBinder<T>{

	/**
	 * Fields declared as plain View take the found view directly. The typed fields go through
	 * castView, which raises an error naming the field if the view has another type.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The third argument only describes the field in the error message; lookup is by the
		// resource id alone.
		view = finder.findRequiredView(source, R.id.tv_cur_progress, "field 'tvCurProgress'");
		target.tvCurProgress = finder.castView(view, R.id.tv_cur_progress, "field 'tvCurProgress'");
		view = finder.findRequiredView(source, R.id.progress_bottom, "field 'progressBarBottom'");
		target.progressBarBottom = finder.castView(view, R.id.progress_bottom, "field 'progressBarBottom'");
		view = finder.findRequiredView(source, R.id.view_loaded_tool_bar, "field 'viewLoadedToolBar'");
		target.viewLoadedToolBar = view;
		view = finder.findRequiredView(source, R.id.img_load_voice_state, "field 'imgLoadedVoiceState'");
		target.imgLoadedVoiceState = finder.castView(view, R.id.img_load_voice_state, "field 'imgLoadedVoiceState'");
		view = finder.findRequiredView(source, R.id.tv_loaded_progress, "field 'tvLoadedProgress'");
		target.tvLoadedProgress = finder.castView(view, R.id.tv_loaded_progress, "field 'tvLoadedProgress'");
		view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
		target.viewLoading = view;
		view = finder.findRequiredView(source, R.id.ll_loaded_voice, "field 'viewLoadedVoice'");
		target.viewLoadedVoice = view;
		view = finder.findRequiredView(source, R.id.vs_video_control_end, "field 'viewControlEnd'");
		target.viewControlEnd = view;
		view = finder.findRequiredView(source, R.id.img_video_end, "field 'viewEndPic'");
		target.viewEndPic = finder.castView(view, R.id.img_video_end, "field 'viewEndPic'");
		view = finder.findRequiredView(source, R.id.tv_end_duration, "field 'viewEndDuration'");
		target.viewEndDuration = finder.castView(view, R.id.tv_end_duration, "field 'viewEndDuration'");
		view = finder.findRequiredView(source, R.id.tv_end_title, "field 'viewEndTitle'");
		target.viewEndTitle = finder.castView(view, R.id.tv_end_title, "field 'viewEndTitle'");
		view = finder.findRequiredView(source, R.id.tv_end_desc, "field 'viewEndDesc'");
		target.viewEndDesc = finder.castView(view, R.id.tv_end_desc, "field 'viewEndDesc'");
		view = finder.findRequiredView(source, R.id.tv_end_cancel, "field 'viewEndCancel'");
		target.viewEndCancel = finder.castView(view, R.id.tv_end_cancel, "field 'viewEndCancel'");
		view = finder.findRequiredView(source, R.id.tv_play_next, "field 'viewEndPlay'");
		target.viewEndPlay = finder.castView(view, R.id.tv_play_next, "field 'viewEndPlay'");
	}

	/**
	 * All fourteen fields set in bind are nulled here, so the target no longer holds views after
	 * it unbinds.
	 */
	@Override public void unbind(T target) {
		target.tvCurProgress = null;
		target.progressBarBottom = null;
		target.viewLoadedToolBar = null;
		target.imgLoadedVoiceState = null;
		target.tvLoadedProgress = null;
		target.viewLoading = null;
		target.viewLoadedVoice = null;
		target.viewControlEnd = null;
		target.viewEndPic = null;
		target.viewEndDuration = null;
		target.viewEndTitle = null;
		target.viewEndDesc = null;
		target.viewEndCancel = null;
		target.viewEndPlay = null;
	}
}
