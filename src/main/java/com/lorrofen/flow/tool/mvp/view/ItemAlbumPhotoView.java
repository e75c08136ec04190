/*
 * A list item whose child views are exposed through getters so other code can fill and show or
 * hide them: an image, a duration text, several overlay views, a SelectView, an ImageView and a
 * text. Items are made through inflate. Once inflation finishes, onFinishInflate hands the
 * instance to ButterKnife, which fills the annotated fields through the generated binder. getView
 * returns the item itself, so callers that take a ViewProvider can use it directly.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.lorrofen.flow.widget.SelectView;

public class ItemAlbumPhotoView extends RelativeLayout implements ViewProvider{

    @Bind(R.id.image_item_album_photo)
    FlowImageView imageItemAlbumPhoto;
    @Bind(R.id.text_video_duration)
    TextView textVideoDuration;
    @Bind(R.id.view_select_cover)
    View viewSelectCover;
    @Bind(R.id.view_large_max_count_cover)
    View viewLargeMaxCountCover;
    @Bind(R.id.view_video_gradient)
    View viewVideoGradient;
    @Bind(R.id.view_select)
    SelectView viewSelect;
    @Bind(R.id.view_un_select_cover)
    View viewUnSelectCover;
    @Bind(R.id.view_select_circle)
    ImageView viewSelectImage;
    @Bind(R.id.text_expand_select)
    TextView viewSelectExpand;

    /**
     * Each getter returns null until onFinishInflate has bound the fields, for example on an
     * instance built with the one-argument constructor and never inflated from XML.
     */
    public FlowImageView getImageItemAlbumPhoto() {
        return imageItemAlbumPhoto;
    }

    public TextView getTextVideoDuration() {
        return textVideoDuration;
    }

    public View getViewSelectCover() {
        return viewSelectCover;
    }

    public View getViewLargeMaxCountCover() {
        return viewLargeMaxCountCover;
    }

    public View getViewVideoGradient() {
        return viewVideoGradient;
    }

    public SelectView getViewSelect() {
        return viewSelect;
    }

    public View getViewUnSelectCover() {
        return viewUnSelectCover;
    }

    public ImageView getViewSelectImage() {
        return viewSelectImage;
    }

    public TextView getViewSelectExpand() {
        return viewSelectExpand;
    }

    public ItemAlbumPhotoView(Context context) {
        super(context);
    }

    public ItemAlbumPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAlbumPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast assumes the root element of item_photo_album_picture is this class; any other root
     * type throws ClassCastException here.
     */
    public static ItemAlbumPhotoView inflate(ViewGroup parent) {
        return (ItemAlbumPhotoView) ViewUtils.inflateFromParent(parent, R.layout.item_photo_album_picture);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding follows super.onFinishInflate, once all XML children exist; a lookup made in a
        // constructor would find no children and fail on the first required id.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
