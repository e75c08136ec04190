/*
 * Wraps a TextureView as a render view that forwards its SurfaceTexture lifecycle to an
 * IQQWSurfaceListener as a single Surface, and answers video-size queries through a
 * MeasureFormVideoParamsListener. addTextureView clears the host group, builds the view, installs
 * both listeners and adds it through QQWRenderView. The first SurfaceTexture is kept and wrapped
 * once, and later availability reattaches that texture, so the listener sees the same Surface
 * across detach and reattach. Cover bitmaps are read from the view's current content.
 */
package com.daltanex.videoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.daltanex.videoplayer.render.QQWRenderView;
import com.daltanex.videoplayer.render.listener.IQQWSurfaceListener;
import com.daltanex.videoplayer.utils.MeasureHelper;

public class QQWTextureView extends TextureView implements TextureView.SurfaceTextureListener, IQQWRenderView, MeasureHelper.MeasureFormVideoParamsListener {


    private static final String TAG = "QQWTextureView";
    /**
     * Holds the first SurfaceTexture received; it is set once and never cleared here, which drives
     * both the reattach branch and the destroy return value.
     */
    private SurfaceTexture mSurfaceTexture;

    // 渲染监听
    private IQQWSurfaceListener mIqqwSurfaceListener;

    private MeasureHelper.MeasureFormVideoParamsListener mVideoParamsListener;

    /**
     * Created once from mSurfaceTexture and passed to every listener callback, including size
     * changes and updates.
     */
    private Surface mSurface;

    @Override
    public int getCurrentVideoWidth() {
        if (mVideoParamsListener != null){
            return mVideoParamsListener.getCurrentVideoWidth();
        }
        return 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        if (mVideoParamsListener != null){
            return mVideoParamsListener.getCurrentVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setVideoParamsListener(MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        mVideoParamsListener = videoParamsListener;
    }


    public QQWTextureView(Context context) {
        super(context);
        init();
    }

    public QQWTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QQWTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public static QQWTextureView addTextureView(Context context, ViewGroup group, IQQWSurfaceListener iqqwSurfaceListener, MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        // Existing children are removed first, so the group ends up holding only this view.
        if (group.getChildCount() > 0) {
            group.removeAllViews();
        }
        QQWTextureView mTextureView = new QQWTextureView(context);
        // Setting the surface listener also registers the view as its own SurfaceTextureListener;
        // it happens before attaching so the first availability callback is not missed.
        mTextureView.setIQQWSurfaceListener(iqqwSurfaceListener);
        mTextureView.setVideoParamsListener(videoParamsListener);
        QQWRenderView.addToParent(group, mTextureView);
        return mTextureView;
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable: ");
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            // 第一次创建的时候回调
            mSurface = new Surface(mSurfaceTexture);
            if (mIqqwSurfaceListener != null) {
                mIqqwSurfaceListener.onSurfaceAvailable(mSurface);
            }
        } else {
            // On reattach the stored texture is restored, so content survives removal and
            // re-adding without another onSurfaceAvailable call.
            setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mIqqwSurfaceListener != null) {
            mIqqwSurfaceListener.onSurfaceSizeChanged(mSurface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mIqqwSurfaceListener != null) {
            mIqqwSurfaceListener.onSurfaceDestroyed(mSurface);
        }
        // Returning false tells TextureView not to release the texture, keeping it for the
        // reattach branch; since mSurfaceTexture is never reset, this returns false after any
        // first availability.
        if (mSurfaceTexture == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mIqqwSurfaceListener != null) {
            mIqqwSurfaceListener.onSurfaceUpdated(mSurface);
        }
    }

    @Override
    public void setVisibilityChanged() {
        super.onVisibilityChanged(this, View.VISIBLE);
    }

    @Override
    public void setRenderMode(int renderMode) {
    }

    @Override
    public IQQWSurfaceListener getIQQWSurfaceListener() {
        return mIqqwSurfaceListener;
    }

    @Override
    public void setIQQWSurfaceListener(IQQWSurfaceListener iqqwSurfaceListener) {
        this.setSurfaceTextureListener(this);
        this.mIqqwSurfaceListener = iqqwSurfaceListener;
    }

    @Override
    public int getSizeH() {
        return this.getHeight();
    }

    @Override
    public int getSizeW() {
        return this.getWidth();
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void onRenderResume() {

    }

    @Override
    public void onRenderPause() {

    }

    @Override
    public void releaseRenderAll() {

    }

    @Override
    public Bitmap initCover() {
        // Copies the current frame into a new RGB_565 bitmap of the view's size, half the memory
        // of ARGB_8888; the view must be laid out, as createBitmap rejects a zero width or height.
        return getBitmap(Bitmap.createBitmap(getSizeW(), getSizeH(), Bitmap.Config.RGB_565));
    }

    @Override
    public Bitmap initCoverHigh() {
        // Without an argument, getBitmap returns the frame at the view's size in ARGB_8888.
        return getBitmap();
    }


}
