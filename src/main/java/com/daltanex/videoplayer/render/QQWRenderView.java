package com.daltanex.videoplayer.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.daltanex.videoplayer.render.listener.IQQWSurfaceListener;
import com.daltanex.videoplayer.render.view.IQQWRenderView;
import com.daltanex.videoplayer.render.view.QQWTextureView;
import com.daltanex.videoplayer.utils.MeasureHelper;

/**
 * 播放器里的渲染层，持有当前的渲染 view
 */
public class QQWRenderView {

    protected IQQWRenderView mShowView;

    /**
     * 在 container 里放一个新的 TextureView
     */
    public void addView(Context context, ViewGroup container, IQQWSurfaceListener surfaceListener,
                        MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        mShowView = QQWTextureView.addTextureView(context, container, surfaceListener, videoParamsListener);
    }

    public View getShowView() {
        return mShowView == null ? null : mShowView.getRenderView();
    }

    public void requestLayout() {
        if (mShowView != null) {
            mShowView.getRenderView().requestLayout();
        }
    }

    /**
     * 铺满并居中放入父布局
     */
    public static void addToParent(ViewGroup textureViewContainer, View render) {
        int params = ViewGroup.LayoutParams.MATCH_PARENT;
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params, params);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(render, layoutParams);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params, params);
            layoutParams.gravity = Gravity.CENTER;
            textureViewContainer.addView(render, layoutParams);
        } else {
            textureViewContainer.addView(render, new ViewGroup.LayoutParams(params, params));
        }
    }
}
