package com.lorrofen.flow.mediaplayer;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Receives the resolved URL for a slice and loads it asynchronously into the shared player, unless
 * the slice was stopped, replaced or released while its URL was looked up.
 */
final class PlayCallback implements ResultListener {

    private final MusicPlayer musicPlayer;
    private final String musicSlice;

    private PlayCallback(MusicPlayer musicPlayer, String musicSlice) {
        this.musicPlayer = musicPlayer;
        this.musicSlice = musicSlice;
    }

    public static ResultListener create(MusicPlayer musicPlayer, String musicSlice) {
        return new PlayCallback(musicPlayer, musicSlice);
    }

    @Override
    public void onResult(String musicUrl) {
        if (!musicSlice.equals(musicPlayer.currentSlice)) {
            return;
        }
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
