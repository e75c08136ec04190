package com.lorrofen.flow.live.mvp.presenter;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.TextureView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.live.request.LeaveRoomRequest;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.live.mvp.callback.AudienceSurfaceCallback;

import java.io.IOException;

/**
 * Plays the room's pull stream with MediaPlayer on the TextureView the screen creates. While the
 * stream buffers the screen shows the loading tip; a playback error asks the screen to check the
 * anchor and enter the room again; the end of the stream closes the room. Stopping leaves the
 * bound room (/live/leaveRoom).
 */
public class AudiencePlayerPresenter implements TextureView.SurfaceTextureListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_ERROR = 3;

    private final AudienceSurfaceCallback callback;
    private final FragmentActivity activity;
    private TextureView videoView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private String url;
    private int state = STATE_IDLE;
    private EnterRoomResponse.DataBean roomData;

    public AudiencePlayerPresenter(AudienceSurfaceCallback callback, FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void bind(EnterRoomResponse.DataBean roomData) {
        this.roomData = roomData;
    }

    public void startPlay(String url) {
        this.url = url;
        if (videoView == null) {
            videoView = callback.createVideoView();
            videoView.setSurfaceTextureListener(this);
        }
        if (surface != null) {
            open();
        }
    }

    public void stop() {
        releasePlayer();
        state = STATE_IDLE;
        leaveRoom();
    }

    public int getState() {
        return state;
    }

    private void open() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            state = STATE_PLAYING;
            mp.start();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                callback.sendChatMessage(ResourceUtils.getString(R.string.text_audience_loading));
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            callback.refreshAnchorState();
            callback.retryEnterRoom();
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            state = STATE_IDLE;
            callback.onRoomClosed();
        });
        try {
            state = STATE_PREPARING;
            mediaPlayer.setDataSource(activity, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            state = STATE_ERROR;
            callback.retryEnterRoom();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void leaveRoom() {
        if (roomData == null) {
            return;
        }
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FlowApplication.getHttpManager().getLiveService()
                .leaveRoom(new CommonPostBody(new LeaveRoomRequest(roomData.getStarId(), userId, roomData.getRoomId())))
                .enqueue(new ResponseCallback<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                    }
                });
        roomData = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (url != null) {
            open();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
