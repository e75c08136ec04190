/*
 * A RelativeLayout preview item that exposes ten bound child views through getters, among them a
 * gesture image view, a crop area view, a nine-grid layout and a GLMediaPreviewView. Its one
 * behaviour is touch coordination. When setShouldIntercept has turned the flag on, each gesture
 * that starts on this view turns off interception on an enclosing CommonViewPager, and each
 * gesture that ends or is cancelled turns it back on. The fields are bound in onFinishInflate, so
 * the getters return null on a view not inflated from XML.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alexvasilkov.gestures.commons.CropAreaView;
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.widget.NineGridLayout;

public class PhotoAlbumPreviewView extends RelativeLayout implements ViewProvider {


    @Bind(R.id.gestureImageView)
    AutoSizeImageView gestureImageView;
    @Bind(R.id.cropAreaView)
    CropAreaView cropAreaView;
    @Bind(R.id.view_update_avatar_bg)
    View viewUpdateAvatarBg;
    @Bind(R.id.view_transit_color)
    View viewTransitColor;
    @Bind(R.id.layout_progress_loading_pic)
    RelativeLayout layoutProgressLoading;
    @Bind(R.id.image_picture_expand)
    ImageView imagePictureExpand;
    @Bind(R.id.nine_grid_layout)
    NineGridLayout nineGridLayout;
    @Bind(R.id.liveWindow)
    GLMediaPreviewView nvsLiveWindow;
    @Bind(R.id.view_multi_select)
    LinearLayout viewMultiSelect;
    @Bind(R.id.img_multi_select)
    TextView tvMultiSelect;

    public AutoSizeImageView getGestureImageView() {
        return gestureImageView;
    }

    public CropAreaView getCropAreaView() {
        return cropAreaView;
    }

    public View getViewUpdateAvatarBg() {
        return viewUpdateAvatarBg;
    }

    public View getViewTransitColor() {
        return viewTransitColor;
    }

    public RelativeLayout getLayoutProgressLoading() {
        return layoutProgressLoading;
    }

    public ImageView getImagePictureExpand() {
        return imagePictureExpand;
    }

    public NineGridLayout getNineGridLayout() {
        return nineGridLayout;
    }

    public GLMediaPreviewView getNvsLiveWindow() {return  nvsLiveWindow;}
    public LinearLayout getViewMultiSelect(){ return  viewMultiSelect;}
    public TextView getTvMultiSelect(){ return  tvMultiSelect;}

    /**
     * Defaults to false, in which case dispatchTouchEvent leaves the pager alone and only passes
     * events on.
     */
    private boolean shouldIntercept;

    public PhotoAlbumPreviewView(Context context) {
        this(context, null);
    }

    public PhotoAlbumPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoAlbumPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is read on every event, so a change takes effect from the next event; turning
        // it off between a down and its up skips the call that switches pager interception back
        // on.
        if (shouldIntercept) {
            // getAction is compared unmasked, so only single-pointer down, up and cancel match.
            // Secondary-pointer actions fall to default and change nothing.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pager is looked for exactly three parents up; an ancestor of any other
                    // type at that depth is left untouched.
                    if (getParent().getParent().getParent() instanceof CommonViewPager) {
                        ((CommonViewPager) getParent().getParent().getParent()).setShouldIntercept(false);
                    }
                    break;
                // Both the end of a gesture and its cancellation hand interception back to the
                // pager, so it is restored even when a parent takes over the gesture and this view
                // receives ACTION_CANCEL.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (getParent().getParent().getParent() instanceof CommonViewPager) {
                        ((CommonViewPager) getParent().getParent().getParent()).setShouldIntercept(true);
                    }
                default:
                    break;
            }
        }
        // Whatever the flag, the event always continues through the normal dispatch and its result
        // is returned. The flag only adds the pager toggling and never consumes or blocks an
        // event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only sets the flag; nothing changes on the pager until the next down, up or cancel event
     * reaches dispatchTouchEvent.
     */
    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }
}
