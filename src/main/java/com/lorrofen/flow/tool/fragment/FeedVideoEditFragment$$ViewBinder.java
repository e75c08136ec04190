/*
 * Binds twenty-two views of the video edit fragment's layout into its fields, and clears them
 * again. bind searches source by resource id for each field. Fields that need a specific widget
 * class go through castView to that class; plain View fields are only looked up, with no type
 * check. unbind nulls the same twenty-two fields, so both methods must list the same set.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CropVideoCursorLayout;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditFilterView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditPreviewView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditScreenShotView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditViewCropView;

public class FeedVideoEditFragment$$ViewBinder<T extends FeedVideoEditFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with its quoted field description when the id is missing. A failure stops
     * bind part way, leaving earlier fields set and later ones untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // tvOrigin and the other fields bound as View only need a view with that id to exist. Any
        // widget class in the layout satisfies them, because no cast is made.
        target.tvOrigin = ((View) finder.findRequiredView(source, R.id.tv_origin, "field 'tvOrigin'"));
        target.titleView = ((View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'"));
        target.imageHide = ((View) finder.findRequiredView(source, R.id.image_hide, "field 'imageHide'"));
        // clipClose and clipFinish come from image_close and image_finish, ids whose names do not
        // match the fields, so a search by field name will not find them.
        target.clipClose = ((View) finder.findRequiredView(source, R.id.image_close, "field 'clipClose'"));
        target.clipFinish = ((View) finder.findRequiredView(source, R.id.image_finish, "field 'clipFinish'"));
        target.layoutContentContainer = ((View) finder.findRequiredView(source, R.id.layout_content_container, "field 'layoutContentContainer'"));
        target.layoutVideoFilterDlg = ((View) finder.findRequiredView(source, R.id.layout_video_filter_dlg, "field 'layoutVideoFilterDlg'"));
        // playerVideoWindow is filled from edit_video_view, which must be a GLMediaPreviewView in
        // the layout, or castView fails.
        target.playerVideoWindow = ((GLMediaPreviewView) finder.castView((View) finder.findRequiredView(source, R.id.edit_video_view, "field 'playerVideoWindow'"), R.id.edit_video_view, "field 'playerVideoWindow'"));
        target.indicatorLayoutSeekBar = ((View) finder.findRequiredView(source, R.id.indicator_layout_seekbar, "field 'indicatorLayoutSeekBar'"));
        target.layoutVideoCropContent = ((View) finder.findRequiredView(source, R.id.layout_video_crop_content, "field 'layoutVideoCropContent'"));
        // layout_video_crop_animation feeds layoutVideoCropAnimation, while
        // layout_video_animation_crop further down feeds layoutVideoAnimationCrop. The two ids
        // differ only in word order and are separate views.
        target.layoutVideoCropAnimation = ((View) finder.findRequiredView(source, R.id.layout_video_crop_animation, "field 'layoutVideoCropAnimation'"));
        target.imageBackClose = ((FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_back_close, "field 'imageBackClose'"), R.id.image_back_close, "field 'imageBackClose'"));
        target.imageVideoVoiceSwitch = ((FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_video_voice_switch, "field 'imageVideoVoiceSwitch'"), R.id.image_video_voice_switch, "field 'imageVideoVoiceSwitch'"));
        target.textVideoEditNextStep = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_video_edit_next_step, "field 'textVideoEditNextStep'"), R.id.text_video_edit_next_step, "field 'textVideoEditNextStep'"));
        target.layoutTabContainer = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_tab_container, "field 'layoutTabContainer'"), R.id.layout_tab_container, "field 'layoutTabContainer'"));
        target.layoutVideoPreview = ((FeedVideoEditPreviewView) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_preview, "field 'layoutVideoPreview'"), R.id.layout_video_preview, "field 'layoutVideoPreview'"));
        target.layoutVideoFilter = ((FeedVideoEditFilterView) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_filter, "field 'layoutVideoFilter'"), R.id.layout_video_filter, "field 'layoutVideoFilter'"));
        // layoutEditScreenShot takes its view from layout_screen_shot, another field whose name
        // and id differ.
        target.layoutEditScreenShot = ((FeedVideoEditScreenShotView) finder.castView((View) finder.findRequiredView(source, R.id.layout_screen_shot, "field 'layoutEditScreenShot'"), R.id.layout_screen_shot, "field 'layoutEditScreenShot'"));
        target.layoutVideoFilterRegulation = ((EditFeedFilterAlphaView) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_filter_regulation, "field 'layoutVideoFilterRegulation'"), R.id.layout_video_filter_regulation, "field 'layoutVideoFilterRegulation'"));
        target.layoutVideoCrop = ((FeedVideoEditViewCropView) finder.castView((View) finder.findRequiredView(source, R.id.layout_video_crop, "field 'layoutVideoCrop'"), R.id.layout_video_crop, "field 'layoutVideoCrop'"));
        target.layoutVideoAnimationCrop = ((View) finder.findRequiredView(source, R.id.layout_video_animation_crop, "field 'layoutVideoAnimationCrop'"));
        // The id crop_Video_Cursor_Layout is mixed case, unlike the other ids, and must be spelled
        // exactly so in the layout.
        target.cropVideoCursorLayout = ((CropVideoCursorLayout) finder.castView((View) finder.findRequiredView(source, R.id.crop_Video_Cursor_Layout, "field 'cropVideoCursorLayout'"), R.id.crop_Video_Cursor_Layout, "field 'cropVideoCursorLayout'"));
    }

    /**
     * Nulls each field that bind sets. It looks nothing up, so it runs the same after a partial
     * bind.
     */
    @Override
    public void unbind(T target) {
        target.tvOrigin = null;
        target.titleView = null;
        target.imageHide = null;
        target.clipClose = null;
        target.clipFinish = null;
        target.layoutContentContainer = null;
        target.layoutVideoFilterDlg = null;
        target.playerVideoWindow = null;
        target.indicatorLayoutSeekBar = null;
        target.layoutVideoCropContent = null;
        target.layoutVideoCropAnimation = null;
        target.imageBackClose = null;
        target.imageVideoVoiceSwitch = null;
        target.textVideoEditNextStep = null;
        target.layoutTabContainer = null;
        target.layoutVideoPreview = null;
        target.layoutVideoFilter = null;
        target.layoutEditScreenShot = null;
        target.layoutVideoFilterRegulation = null;
        target.layoutVideoCrop = null;
        target.layoutVideoAnimationCrop = null;
        target.cropVideoCursorLayout = null;
    }
}
