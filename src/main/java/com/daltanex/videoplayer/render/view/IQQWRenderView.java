package com.daltanex.videoplayer.render.view;

import android.graphics.Bitmap;
import android.view.View;

import com.daltanex.videoplayer.render.listener.IQQWSurfaceListener;
import com.daltanex.videoplayer.utils.MeasureHelper;

/**
 * 渲染 view 的统一接口
 */
public interface IQQWRenderView {

    IQQWSurfaceListener getIQQWSurfaceListener();

    void setIQQWSurfaceListener(IQQWSurfaceListener surfaceListener);

    int getSizeH();

    int getSizeW();

    View getRenderView();

    void onRenderResume();

    void onRenderPause();

    void releaseRenderAll();

    /**
     * 当前画面截图，RGB_565
     */
    Bitmap initCover();

    Bitmap initCoverHigh();

    void setRenderMode(int renderMode);

    void setVisibilityChanged();

    void setVideoParamsListener(MeasureHelper.MeasureFormVideoParamsListener listener);
}
