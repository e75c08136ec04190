// Stand-in for the effect engine's preview player of a picture animated to music beats (no such
// engine is served): nothing is decoded or drawn and the start callback is never called; the
// music, beats and settings it is given are kept.
package com.lorrofen.flow.filterutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.valrorel.effect.gpufilter.BeatAction;

import java.util.List;

public class VideoEffectPlayer {

    private String musicPath;
    private List<BeatAction> beatActions;
    private int startTimeMs;
    private boolean loop;
    private Bitmap picture;
    private FlowFilters.FilterType effectType;

    public VideoEffectPlayer(Context context) {
    }

    /**
     * Beat times in ms, one array per track, as beat actions with pts in microseconds.
     */
    public static List<BeatAction> createBeatActions(List<Double[]> beats) {
        return EffectPlayer.convertBeats(beats);
    }

    public void prepareMusic(String musicPath, List<BeatAction> beatActions, int startTimeMs) {
        this.musicPath = musicPath;
        this.beatActions = beatActions;
        this.startTimeMs = startTimeMs;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void setEffectType(FlowFilters.FilterType effectType) {
        this.effectType = effectType;
    }

    public void start(Surface surface, Runnable onStarted) {
    }

    public void stop() {
    }

    public void release() {
        picture = null;
    }
}
