// Stand-in for the effect engine's glitch player and recorder of a picture played to music (no
// such engine is served): nothing is decoded, drawn or recorded and the finished callback is
// never called; the settings it is given are kept.
package com.lorrofen.flow.filterutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.valrorel.effect.ImageMediaUtils;

import java.util.List;

public class GlitchEngine {

    private String musicPath;
    private List beats;
    private boolean glitchEnabled;
    private FlowFilters.FilterType filterType;
    private Bitmap image;
    private Bitmap textBitmap;

    public GlitchEngine(Context context) {
    }

    public void setMusic(String musicPath) {
        setMusic(musicPath, null);
    }

    public void setMusic(String musicPath, List beats) {
        this.musicPath = musicPath;
        this.beats = beats;
    }

    public void setGlitchEnabled(boolean glitchEnabled) {
        this.glitchEnabled = glitchEnabled;
    }

    public void setFilterType(FlowFilters.FilterType filterType) {
        this.filterType = filterType;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTextBitmap(Bitmap textBitmap) {
        this.textBitmap = textBitmap;
    }

    public void startPlay(Surface surface, ImageMediaUtils.MusicPlayFinishedCallback callback) {
    }

    public void seekTo(int timeMs) {
    }

    public void startRecording(String outputPath) {
    }

    public void stop() {
    }

    public void release() {
        image = null;
        textBitmap = null;
    }
}
