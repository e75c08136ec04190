/*
 * Runnable that holds one VideoSubjectShare and passes it to the static
 * VideoSubjectShare.handleRefresh each time it is run.
 */
package com.lorrofen.flow.share;

final class VideoRefreshRunnable implements Runnable {

    private final VideoSubjectShare share;

    private VideoRefreshRunnable(VideoSubjectShare share) {
        this.share = share;
    }

    public static Runnable create(VideoSubjectShare share) {
        return new VideoRefreshRunnable(share);
    }

    @Override
    public void run() {
        VideoSubjectShare.handleRefresh(share);
    }
}
