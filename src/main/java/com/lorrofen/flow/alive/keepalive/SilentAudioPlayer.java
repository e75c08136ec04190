package com.lorrofen.flow.alive.keepalive;

import android.media.MediaPlayer;

import com.lorrofen.flow.alive.R;
import com.lorrofen.flow.common.ContextHolder;

public class SilentAudioPlayer {

    private MediaPlayer mediaPlayer;

    public SilentAudioPlayer() {
        try {
            mediaPlayer = MediaPlayer.create(ContextHolder.getContext(), R.raw.silent);
            mediaPlayer.setVolume(0.01f, 0.01f);
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
