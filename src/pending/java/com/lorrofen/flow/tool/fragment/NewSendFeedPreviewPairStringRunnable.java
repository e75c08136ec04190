/*
 * Captures two strings and, on run, passes them in order to
 * NewSendFeedPreviewFragment.runWithTextPair.
 */
package com.lorrofen.flow.tool.fragment;

final class NewSendFeedPreviewPairStringRunnable implements Runnable {

    /**
     * Fixed when create runs; reassigning the caller's variables afterwards does not change what
     * run passes.
     */
    private final String first;

    private final String second;

    private NewSendFeedPreviewPairStringRunnable(String first, String second){
        this.first = first;
        this.second = second;
    }

    public static Runnable create(String first, String second){
        return new NewSendFeedPreviewPairStringRunnable(first, second);
    }

    @Override
    public void run() {
        NewSendFeedPreviewFragment.runWithTextPair(first, second);
    }

}
