package com.lorrofen.flow.mediaplayer;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Receives the resolved URL for a slice and loads it asynchronously into the shared player.
 */
final class PlayCallback implements ResultListener {

    private final MusicPlayer musicPlayer;

    private PlayCallback(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public static ResultListener create(MusicPlayer musicPlayer) {
        return new PlayCallback(musicPlayer);
    }

    @Override
    public void onResult(String musicUrl) {
        try {
            // Reset first, because setDataSource is only accepted on an idle player.
            musicPlayer.player.reset();
            musicPlayer.player.setDataSource(musicUrl);
            musicPlayer.player.setOnPreparedListener(PreparedListener.create(musicPlayer));
            musicPlayer.player.setOnCompletionListener(CompletionListener.getInstance());
            musicPlayer.player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
