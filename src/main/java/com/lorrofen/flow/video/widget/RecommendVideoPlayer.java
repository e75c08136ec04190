/*
 * A feed video player that replaces the base player's tap handling with a gesture detector,
 * retries a failed source once with a resolved path, and can center-crop the video to a forced
 * size. Each instance gets its own video manager, keyed by keyPrefix plus its play position, so
 * several players in a list do not share one playback. startPlayLogic installs the error-retry
 * callback before each start. onVideoSizeChanged applies the crop transform only after
 * setForcedSize has given a non-zero width and height.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.daltanex.videoplayer.QQWSilentMultiVideoManager;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.utils.QQWVideType;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.VideoViewBridge;

/**
 * Feed里的视频详情
 */

public class RecommendVideoPlayer extends StandardFlowVideoPlayer {
    /**
     *  视频地址
     */
    String videoPath;
    /**
     *  视频双击回调
     */
    rx.functions.Action1<Void> onTouchDoubleUpCallBack;
    /**
     *  视频单击回调
     */
    rx.functions.Action1<Void> onClickUiToggleCallBack;
    /**
     *  触摸缩放回调
     */
    rx.functions.Action1<View> touchZoomViewCallback;
    /**
     *  feed Id
     */
    private String feedId;
    /**
     *  是否释放surface
     */
    private boolean needReleaseSurface = true;
    /**
     *  宽和高
     */
    private int forcedWidth, forcedHeight;
    /**
     *  视频变换矩阵
     */
    private Matrix transformMatrix;
    /**
     *  播放器key前缀
     */
    private String keyPrefix = "FlowVideoPlayer";

    public RecommendVideoPlayer(Context context) {
        super(context);
    }

    public RecommendVideoPlayer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public rx.functions.Action1<Void> getOnTouchDoubleUpCallBack() {
        return onTouchDoubleUpCallBack;
    }

    public void setOnTouchDoubleUpCallBack(rx.functions.Action1<Void> callBack) {
        this.onTouchDoubleUpCallBack = callBack;
    }

    public rx.functions.Action1<Void> getOnClickUiToggleCallBack() {
        return onClickUiToggleCallBack;
    }

    public void setOnClickUiToggleCallBack(rx.functions.Action1<Void> onClickUiToggleCallBack) {
        this.onClickUiToggleCallBack = onClickUiToggleCallBack;
    }

    public void setTouchZoomViewCallback(rx.functions.Action1<View> touchZoomViewCallback) {
        this.touchZoomViewCallback = touchZoomViewCallback;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Double taps and confirmed single taps go to the two optional callbacks; each call passes
        // null as its argument. Both handlers return true, so the detector treats the gesture as
        // handled.
        GestureDetector gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener(){
            //双击
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onTouchDoubleUpCallBack != null) {
                    onTouchDoubleUpCallBack.call(null);
                }
                return true;
            }
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickUiToggleCallBack != null) {
                    onClickUiToggleCallBack.call(null);
                }
                return true;
            }
        });
        // The container's click listener is cleared so that taps reach only the gesture detector
        // below and not any click handling the base player set up.
        mTextureViewContainer.setOnClickListener(null);  //先置空单击事件
        // The listener returns true, so it consumes every touch on the container. The zoom
        // callback gets this player on every event (down, move and up), not only on recognised
        // gestures.
        mTextureViewContainer.setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            if (touchZoomViewCallback != null) {
                touchZoomViewCallback.call(this);
            }
            return true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_feed;
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // When release is turned off, the && stops before super.onSurfaceDestroyed, so the base
        // teardown is skipped and false is returned.
        return needReleaseSurface && super.onSurfaceDestroyed(surface);
    }

    /**
     *  设置销毁时是否释放surface
     */
    public void setNeedReleaseSurface(boolean arg) {
        if (needReleaseSurface != arg) {
            needReleaseSurface = arg;
        }
    }

    private void setupPlayErrorRetry() {
        // A new callback replaces any earlier one each time startPlayLogic runs. onPrepared is
        // overridden with an empty body, so the base class's prepare handling is skipped.
        setVideoAllCallBack(new SampleCallBack(){
            @Override
            public void onPrepared(String url, Object... objects) {
            }
            @Override
            public void onPlayError(String url, Object... objects) {
                // On error the source is reset to the resolved path and playback restarts. If the
                // failing url already is the resolved path, playback is not restarted.
                super.onPlayError(url, objects);
                // Retries stop as soon as the failing url equals the resolved path. A first
                // failure on a raw videoPath restarts once with the resolved path, and a second
                // failure on that path ends the loop.
                String resolvedPath = MediaUtils.resolveVideoPath(videoPath);
                if (TextUtils.equals(resolvedPath, url)) {
                    return;
                }
                setUp(resolvedPath); //出错后用解析后的地址重新播放
                startPlayLogic();
            }
        });
    }

    @Override
    public void startPlayLogic() {
        QQWVideType.setShowType(5);
        // The retry callback has to be installed before super.startPlayLogic so that errors during
        // this start already reach it. The retry's own call back into this method installs it
        // again.
        setupPlayErrorRetry();
        super.startPlayLogic();
    }

    /**
     *  视频预下载逻辑
     */
    @Override
    protected void onPreload() {
        // The pre-download runs only when ObjectUtils.isEmpty2 does not report feedId as empty.
        // The path that is downloaded is videoPath, not the feed id.
        if (!ObjectUtils.isEmpty2(feedId)) {
            MediaUtils.downloadVideo(videoPath);
        }
    }

    @Override
    public VideoViewBridge getVideoManager() {
        // On every call, the manager for this player's key is given the application context before
        // it is returned, so no Activity context is handed to the shared manager.
        QQWSilentMultiVideoManager.getMultiVideoManager(getKey()).initContext(getContext().getApplicationContext());
        return QQWSilentMultiVideoManager.getMultiVideoManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        // Only the videos under this player's own key are released, so players at other positions
        // keep playing.
        QQWSilentMultiVideoManager.releaseAllVideos(getKey());
    }

    public String getKey() {
        // With the default prefix, a player at play position 3 uses the key "FlowVideoPlayer3".
        return keyPrefix + getPlayPosition();
    }

    @Override
    public void onVideoSizeChanged(int w, int h) {
        super.onVideoSizeChanged(w, h);
        // The texture view is asked to re-measure only once the manager reports a non-zero video
        // width and height.
        int textureWidth = getVideoManager().getCurrentVideoWidth(), textureHeight = getVideoManager().getCurrentVideoHeight();
        if (textureWidth != 0
                && textureHeight != 0
                && mTextureView != null) {
            mTextureView.requestLayout();
        }
        // The transform needs both a forced size and a real video size. Without a forced size the
        // view keeps the base player's own scaling.
        if (forcedWidth != 0
                && forcedHeight != 0
                && h != 0
                && w != 0) {
            applyVideoTransform(w, h);
        }

    }

    /**
     * The transform builds a center-crop. Suppose the view is 1080x1920 and the video is 1280x720.
     * The pre-scale maps the stretched content to 1280x720 px, and the translate of (-100, 600)
     * centers it. The post-scale of max(0.84375, 2.667) = 2.667 about the center then makes it
     * 3413x1920, so the height fills and the sides are cropped.
     */
    private void applyVideoTransform(int w, int h) {
        if (getResizedHeight() != 0
                && getResizedWidth() != 0) {
            View textureView = mTextureView.getShowView();
            // Matrix transforms can be set only on a TextureView, so any other render view is left
            // untouched.
            if (textureView instanceof TextureView){
                float scale = Math.max(((float) getResizedWidth()) / w, ((float) getResizedHeight()) / h);
                if (null == transformMatrix) {
                    transformMatrix = new Matrix();
                } else {
                    transformMatrix.reset();
                }
                // Because the offsets use int arithmetic, an odd size difference rounds toward
                // zero before being passed as a float.
                transformMatrix.preTranslate((getResizedWidth() - w) / 2, (getResizedHeight() - h) / 2);
                transformMatrix.preScale(w / (float) getResizedWidth(), h / (float) getResizedHeight());
                transformMatrix.postScale(scale, scale, getResizedWidth() / 2, getResizedHeight() / 2);
                ((TextureView) textureView).setTransform(transformMatrix);
                postInvalidate();
            }
        }
    }

    /**
     *  设置宽和高
     */
    public void setForcedSize(int width, int height) {
        // A value of zero for either side turns off the forced size, and getResizedWidth and
        // getResizedHeight then fall back to the view's measured size.
        forcedHeight = height;
        forcedWidth = width;
    }

    public int getResizedWidth() {
        return forcedWidth == 0 ? getWidth() : forcedWidth;
    }

    public int getResizedHeight() {
        return forcedHeight == 0 ? getHeight() : forcedHeight;
    }
}
