/*
 * A Runnable holding one ChatPageFragment: running it calls that fragment's scrollToLatest, and
 * create returns it typed only as a Runnable.
 */
package com.lorrofen.flow.userprofile.fragment;

final class ChatPageReloadTask implements Runnable {
    private final ChatPageFragment fragment;

    private ChatPageReloadTask(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatPageFragment fragment) {
        return new ChatPageReloadTask(fragment);
    }

    @Override
    public void run() {
        this.fragment.scrollToLatest();
    }
}
