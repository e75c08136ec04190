// Stand-in for the effect engine's player of a picture animated to music beats (no such engine is
// served): nothing is decoded or drawn and the start callback is never called; the music, beats,
// start position and settings it is given are kept.
package com.lorrofen.flow.filterutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.valrorel.effect.gpufilter.BeatAction;

import java.util.ArrayList;
import java.util.List;

public class EffectPlayer {

    public EffectRenderer renderer = new EffectRenderer();
    private String musicPath;
    private boolean looping;
    private Bitmap image;
    private FlowFilters.FilterType effectType;

    public EffectPlayer(Context context) {
    }

    /**
     * Beat times in ms, one array per track, as beat actions with pts in microseconds.
     */
    public static List<BeatAction> convertBeats(List<Double[]> beats) {
        List<BeatAction> actions = new ArrayList<>();
        for (Double[] track : beats) {
            for (Double beat : track) {
                BeatAction action = new BeatAction();
                action.startPts = (long) (beat * 1000);
                action.endPts = action.startPts;
                action.action = 1;
                actions.add(action);
            }
        }
        return actions;
    }

    public void setMusic(String musicPath, List<BeatAction> beats, int startTimeMs) {
        this.musicPath = musicPath;
        renderer.beatFrames = beats;
        renderer.startTimeMs = startTimeMs;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setEffectType(FlowFilters.FilterType effectType) {
        this.effectType = effectType;
    }

    public void start(Surface surface, Runnable onStarted) {
    }

    public void seekTo(int timeMs) {
        renderer.startTimeMs = timeMs;
    }

    public void stop() {
    }

    public void release() {
        image = null;
    }
}
