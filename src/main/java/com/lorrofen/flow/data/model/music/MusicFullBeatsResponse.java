/*
 * Response whose payload holds a music key and its beat values; the payload is either built empty
 * or filled from a MusicBeatsSource.
 */
package com.lorrofen.flow.data.model.music;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.room.music.entity.MusicBeatsSource;

import java.util.List;

import lombok.Data;

@Data
public class MusicFullBeatsResponse extends CommonResponse {

    private MusicFullBeatsData data;

    @Data
    public static class MusicFullBeatsData {

        private List<Double> audioBeats;
        private String musicKey;

        public MusicFullBeatsData() {
        }

        /**
         * Copies the key and the beats list reference from the source; a null source throws
         * NullPointerException.
         */
        public MusicFullBeatsData(MusicBeatsSource beatsSource) {
            this.musicKey = beatsSource.getMusicKey();
            this.audioBeats = beatsSource.getAudioBeats();
        }
    }
}
