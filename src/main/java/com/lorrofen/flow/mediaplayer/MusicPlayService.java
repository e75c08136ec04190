/*
 * Runs playback as a started, unbound service that owns one MusicPlayer for its lifetime: the
 * player is built in onCreate, driven by the extras of each start intent and released in
 * onDestroy. MusicServiceHelper builds those intents, so the extra keys read here must match the
 * ones it writes.
 */
package com.lorrofen.flow.mediaplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.type.OssFileServerType;

import java.io.Serializable;

public class MusicPlayService extends Service {

    private MusicPlayer musicPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer(getApplicationContext());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent != null && musicPlayer != null) {
            boolean isPause = intent.getBooleanExtra("music_pause", false);
            boolean isResume = intent.getBooleanExtra("music_resume", false);
            // The pause flag wins over resume; with neither, the intent is treated as a play
            // request.
            if(isPause) {
                musicPlayer.pause();
            } else if(isResume) {
                musicPlayer.resume();
            } else {
                String musicSlice = intent.getStringExtra("music_slice");
                Serializable serializableExtra = intent.getSerializableExtra("oss_music_type");
                // A play request needs a non-empty slice and an OssFileServerType; otherwise
                // nothing plays and the service asks not to be restarted.
                if(!TextUtils.isEmpty(musicSlice) && serializableExtra != null && serializableExtra instanceof OssFileServerType) {
                    OssFileServerType fileServerType = (OssFileServerType)serializableExtra;
                    musicPlayer.play(musicSlice, fileServerType);
                    return START_STICKY;
                }
                return START_NOT_STICKY;
            }

            return START_STICKY;
        }
        // A null intent arrives when the system restarts a sticky service, and it is not acted on.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(musicPlayer != null) {
            musicPlayer.release();
        }
    }

}
