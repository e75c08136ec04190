/*
 * Holds two strings and, on run, forwards them as firstText then secondText to
 * NewSendFeedPreviewFragment.runWithTexts.
 */
package com.lorrofen.flow.tool.fragment;

final class NewSendFeedPreviewStringRunnable implements Runnable {

    /**
     * Both are final and neither is checked for null before forwarding.
     */
    private final String firstText;
    private final String secondText;

    private NewSendFeedPreviewStringRunnable(String firstText, String secondText){
        this.firstText = firstText;
        this.secondText = secondText;
    }


    public static Runnable create(String firstText, String secondText){
        return new NewSendFeedPreviewStringRunnable(firstText, secondText);
    }

    @Override
    public void run() {
        NewSendFeedPreviewFragment.runWithTexts(firstText, secondText);
    }
}
