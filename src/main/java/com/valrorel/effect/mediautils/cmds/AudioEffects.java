/*
 * Groups the audio settings of an edit for JSON mapping: one source track's mix ratio and loop
 * flag under "source", and a list of background tracks under "bg". The list can be assigned
 * directly or built from varargs, and the varargs form drops null entries.
 */
package com.valrorel.effect.mediautils.cmds;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioEffects implements Serializable{
    @SerializedName("source")
    private AudioSource audioSource;
    @SerializedName("bg")
    private List<AudioBackground> audioBackgrounds;

    public AudioSource getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(AudioSource audioSource) {
        this.audioSource = audioSource;
    }

    public List<AudioBackground> getAudioBackgrounds() {
        return audioBackgrounds;
    }

    public void setAudioBackgrounds(List<AudioBackground> audioBackgrounds) {
        this.audioBackgrounds = audioBackgrounds;
    }

    /**
     * A null or empty call returns early and keeps any existing list. Otherwise the list is
     * replaced with a new one holding only the non-null arguments, so (a, null, b) stores [a, b].
     */
    public void setAudioBackgrounds(AudioBackground ...bg) {
        if(bg == null || bg.length ==0)
            return;
        audioBackgrounds = new ArrayList<>();
        for (int i = 0; i < bg.length; i++) {
            if(bg[i] != null)
                audioBackgrounds.add(bg[i]);
        }
    }


    public static class AudioSource{
        @SerializedName("ratio")
        private float ratio;
        @SerializedName("cycle")
        private boolean cycle;

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public boolean isCycle() {
            return cycle;
        }

        public void setCycle(boolean cycle) {
            this.cycle = cycle;
        }
    }
}
