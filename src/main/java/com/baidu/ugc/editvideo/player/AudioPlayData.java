package com.baidu.ugc.editvideo.player;

/**
 * An audio file to play or mix: its path, the range in milliseconds and the volume.
 */
public class AudioPlayData {

    public String audioPath;
    public int start;
    public int end;
    public float volume;

    public AudioPlayData(String audioPath, int start, int end, float volume) {
        this.audioPath = audioPath;
        this.start = start;
        this.end = end;
        this.volume = volume;
    }
}
