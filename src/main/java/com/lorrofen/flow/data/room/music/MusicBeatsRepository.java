package com.lorrofen.flow.data.room.music;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.music.MusicFullBeatsResponse;
import com.lorrofen.flow.listener.Callback;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

/**
 * Gives the full beat list of a song, as the music service answers it.
 */
public class MusicBeatsRepository {

    /**
     * The callback runs only on a successful answer; a failed request does not call it.
     */
    public void loadMusicBeats(String musicId, Callback<MusicFullBeatsResponse> callback) {
        FlowApplication.getHttpManager()
                .getMusicService()
                .getMusicFullBeatsData(musicId)
                .enqueue(new RepeatLoginResponseListener<MusicFullBeatsResponse>() {
                    @Override
                    public void success(MusicFullBeatsResponse response) {
                        callback.call(response);
                    }
                });
    }
}
