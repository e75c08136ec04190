/*
 * Runnable that calls the static ChatPageFragment.clearChatHistory on the fragment given to create
 * each time it runs, so the clearing can be handed around as a task.
 */
package com.lorrofen.flow.userprofile.fragment;

final class ChatPageClearTask implements Runnable {
    private final ChatPageFragment fragment;

    private ChatPageClearTask(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ChatPageFragment fragment) {
        return new ChatPageClearTask(fragment);
    }

    @Override
    public void run() {
        ChatPageFragment.clearChatHistory(this.fragment);
    }
}
