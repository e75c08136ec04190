/*
 * Wraps a ChatPageFragment in a Runnable whose run calls that fragment's scrollToLatest, for code
 * that takes a Runnable; create hides the concrete class.
 */
package com.lorrofen.flow.userprofile.fragment;

final class ChatPageRefreshTask implements Runnable {
    private final ChatPageFragment fragment;

    private ChatPageRefreshTask(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatPageFragment fragment) {
        return new ChatPageRefreshTask(fragment);
    }

    @Override
    public void run() {
        this.fragment.scrollToLatest();
    }
}
