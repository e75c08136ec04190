// Stand-in for the effect engine's renderer of a picture played to music (no such engine is
// served): no GL drawing; it keeps the beats and the music start its player was given.
package com.lorrofen.flow.filterutils;

import com.valrorel.effect.gpufilter.BeatAction;

import java.util.List;

public class EffectRenderer {

    /** Playback speed in thousandths: 1000 plays at normal speed. */
    public static long timeScale = 1000L;

    /** The music's beats, their pts in microseconds; null until music is set. */
    public List<BeatAction> beatFrames;
    /** Where in the music playback starts, in ms. */
    public long startTimeMs;
}
