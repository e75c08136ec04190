/*
 * Adapts a ChatPageFragment to Runnable: each run calls scrollToLatest on the fragment passed to
 * create, which returns it as a plain Runnable.
 */
package com.lorrofen.flow.userprofile.fragment;

final class ChatPageRetryTask implements Runnable {
    private final ChatPageFragment fragment;

    private ChatPageRetryTask(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatPageFragment fragment) {
        return new ChatPageRetryTask(fragment);
    }

    @Override
    public void run() {
        this.fragment.scrollToLatest();
    }
}
