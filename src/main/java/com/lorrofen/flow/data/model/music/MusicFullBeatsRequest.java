/*
 * Request carrying a music key and its beat values, both set once by the constructor and exposed
 * only through getters.
 */
package com.lorrofen.flow.data.model.music;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class MusicFullBeatsRequest extends CommonRequest {

    /**
     * Stored as the reference passed in, so later changes by the caller show here.
     */
    private List<Double> audioBeats;
    private String musicKey;

    public List<Double> getAudioBeats() {
        return audioBeats;
    }

    public String getMusicKey() {
        return musicKey;
    }

    public MusicFullBeatsRequest(List<Double> audioBeats, String musicKey) {
        this.audioBeats = audioBeats;
        this.musicKey = musicKey;
    }
}
