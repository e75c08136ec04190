/*
 * Runnable that, when run, calls the static ChatPageFragment$1.refreshPage with the host captured
 * at creation, so the refresh can be handed to anything that runs Runnables.
 */
package com.lorrofen.flow.userprofile.fragment;

final class ChatPageRefreshTask2 implements Runnable {
    private final ChatPageFragment$1 host;

    private ChatPageRefreshTask2(ChatPageFragment$1 host) {
        this.host = host;
    }

    public static Runnable create(ChatPageFragment$1 host) {
        return new ChatPageRefreshTask2(host);
    }

    @Override
    public void run() {
        ChatPageFragment$1.refreshPage(host);
    }
}
