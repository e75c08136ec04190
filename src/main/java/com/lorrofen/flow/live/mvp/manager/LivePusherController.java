package com.lorrofen.flow.live.mvp.manager;

import android.content.Context;

import com.alivc.live.pusher.AlivcLivePusher;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.live.request.LiveWithUIdRoomIdRequest;
import com.lorrofen.flow.data.model.live.request.StartLiveRequest;
import com.lorrofen.flow.data.model.live.response.LiveStreamUrlResponse;
import com.lorrofen.flow.data.model.live.response.StartLiveResponse;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.tool.utils.ToolLocationUtils;

/**
 * The anchor's side of a live: opens the room on the server (/live/startLive), asks for its push
 * url (/live/getStreamUrl), hands that url to the pusher and keeps the room alive with a heartbeat
 * (/live/setLiveHeart) until it is released.
 */
public class LivePusherController {

    private static final long HEART_INTERVAL = 10_000L;

    public interface StartLiveCallback {
        void onResult(boolean isSuccess, String liveUrl, long liveId);
    }

    private AlivcLivePusher pusher;
    private Context context;
    private StartLiveResponse.StartLiveData liveInfo;
    private long liveId;
    private LongValueListener<Boolean> pusherListener;

    private final Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            if (pusher == null) {
                return;
            }
            FlowApplication.getHttpManager().getLiveService()
                    .checkLiveHeart(new CommonPostBody(new LiveWithUIdRoomIdRequest(getUserId(), liveId)))
                    .enqueue(new ResponseCallback<SimpleBooleanResponse>(false) {
                        @Override
                        public void success(SimpleBooleanResponse response) {
                        }
                    });
            ThreadUtils2.postDelayed(this, HEART_INTERVAL);
        }
    };

    public void init(Context context) {
        pusher = new AlivcLivePusher();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AlivcLivePusher getPusher() {
        return pusher;
    }

    public StartLiveResponse.StartLiveData getLiveInfo() {
        return liveInfo;
    }

    /**
     * Told by the pusher's network state: true while the upload signal is weak.
     */
    public void setPusherListener(LongValueListener<Boolean> pusherListener) {
        this.pusherListener = pusherListener;
    }

    public void startLive(StartLiveCallback callback) {
        FlowApplication.getHttpManager().getLiveService()
                .postStartLive(new CommonPostBody(new StartLiveRequest(getUserId(), ToolLocationUtils.getLatitude(), ToolLocationUtils.getLongitude())))
                .enqueue(new ResponseCallback<StartLiveResponse>() {
                    @Override
                    public void success(StartLiveResponse response) {
                        liveInfo = response.getData();
                        requestPushUrl(liveInfo.getRoomId(), callback);
                    }

                    @Override
                    public void failure(int errorCode) {
                        callback.onResult(false, null, 0);
                    }
                });
    }

    private void requestPushUrl(long roomId, StartLiveCallback callback) {
        FlowApplication.getHttpManager().getLiveService()
                .getStreamUrl(new CommonPostBody(new LiveWithUIdRoomIdRequest(getUserId(), roomId)))
                .enqueue(new ResponseCallback<LiveStreamUrlResponse>() {
                    @Override
                    public void success(LiveStreamUrlResponse response) {
                        String pushUrl = response.getData().getPushStreamUrl();
                        // Released while the request ran: nothing to push with.
                        if (pusher == null) {
                            callback.onResult(false, pushUrl, roomId);
                            return;
                        }
                        pusher.startPush(pushUrl);
                        callback.onResult(true, pushUrl, roomId);
                    }

                    @Override
                    public void failure(int errorCode) {
                        callback.onResult(false, null, 0);
                    }
                });
    }

    /**
     * The live is under way: the heartbeat starts.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        resume();
    }

    public void pause() {
        ThreadUtils2.removeCallback(heartRunnable);
        if (pusher != null) {
            pusher.stopPreview();
        }
    }

    public void resume() {
        ThreadUtils2.removeCallback(heartRunnable);
        if (liveId != 0) {
            ThreadUtils2.postDelayed(heartRunnable, HEART_INTERVAL);
        }
    }

    public void showLog() {
        ToastUtils.show(pusher == null || pusher.getPushUrl() == null ? "pusher idle" : pusher.getPushUrl());
    }

    public void release() {
        ThreadUtils2.removeCallback(heartRunnable);
        if (pusher != null) {
            pusher.stopPreview();
            pusher.stopPush();
            pusher = null;
        }
        pusherListener = null;
    }

    private long getUserId() {
        return FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
    }
}
