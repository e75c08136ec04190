/*
 * Static front end for playback: each command becomes an intent to MusicPlayService carrying the
 * extras that onStartCommand reads, and commands are silently dropped while ContextHolder has no
 * context. The playing flag is a process-wide mirror written by the player classes through
 * setPlaying and read by callers through isPlaying.
 */
package com.lorrofen.flow.mediaplayer;

import android.content.Context;
import android.content.Intent;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.type.OssFileServerType;

public class MusicServiceHelper {

    private static boolean playing = false;


    public static boolean isPlaying() {
        return playing;
    }

    public static void play(String musicSlice, OssFileServerType ossFileServerType) {
        Context context = ContextHolder.getContext();
        if(context != null) {
            Intent intent = new Intent(context, MusicPlayService.class);
            intent.putExtra("music_slice", musicSlice);
            intent.putExtra("oss_music_type", ossFileServerType);
            context.startService(intent);
        }
    }

    /**
     * Stopping the service runs its onDestroy, which releases the player and clears the playing
     * flag.
     */
    public static void stop() {
        Context context = ContextHolder.getContext();
        if(context != null) {
            context.stopService(new Intent(context, MusicPlayService.class));
        }
    }

    public static void pause() {
        Context context = ContextHolder.getContext();
        if(context != null) {
            Intent intent = new Intent(context, MusicPlayService.class);
            intent.putExtra("music_pause", true);
            context.startService(intent);
        }
    }

    public static void resume() {
        Context context = ContextHolder.getContext();
        if(context != null) {
            Intent intent = new Intent(context, MusicPlayService.class);
            intent.putExtra("music_resume", true);
            context.startService(intent);
        }
    }

    /**
     * Package-private so only the playback classes in this package can change the flag.
     */
    static void setPlaying(boolean playing) {
        MusicServiceHelper.playing = playing;
    }

}
