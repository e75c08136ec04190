/*
 * Subclass of PhotoTouchLayout that holds a GLMediaPreviewView and exposes it through a getter. It
 * returns itself as its ViewProvider view. The preview field is null until onFinishInflate binds
 * it.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.PhotoTouchLayout;

public class FeedVideoEditPreviewView extends PhotoTouchLayout implements ViewProvider {
    @Bind(R.id.edit_video_view)
    GLMediaPreviewView glMediaPreviewView;

    public GLMediaPreviewView getGlMediaPreviewView() {
        return glMediaPreviewView;
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and style 0, so every path ends in the same PhotoTouchLayout constructor.
     */
    public FeedVideoEditPreviewView(Context context) {
        this(context, null);
    }

    public FeedVideoEditPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedVideoEditPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens only here, so getGlMediaPreviewView returns null for an instance that
        // was never inflated from XML.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
