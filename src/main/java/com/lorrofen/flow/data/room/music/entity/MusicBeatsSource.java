/*
 * Maps one row of music_beats_table, which has a non-null text key and a list of doubles. The
 * class has only a no-argument constructor and two getters.
 */
package com.lorrofen.flow.data.room.music.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.List;

@Entity(tableName = "music_beats_table")
public class MusicBeatsSource {

    @PrimaryKey
    @NonNull
    private String musicKey;

    private List<Double> audioBeats;


    public MusicBeatsSource() {
    }

    @NonNull
    public String getMusicKey() {
        return musicKey;
    }

    public List<Double> getAudioBeats() {
        return audioBeats;
    }
}
