/*
 * Holds four strings captured at creation and, when run, hands them in the same order to the
 * static NewSendFeedPreviewFragment.runWithFourTexts.
 */
package com.lorrofen.flow.tool.fragment;

final class NewSendFeedPreviewQuadStringRunnable implements Runnable {

    private final String first;

    private final String second;

    private final String third;

    private final String fourth;

    private NewSendFeedPreviewQuadStringRunnable(String first, String second, String third, String fourth){
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    public static Runnable create(String first, String second, String third, String fourth){
        // Order is kept from create through to run; swapping arguments here swaps them at the
        // fragment too.
        return new NewSendFeedPreviewQuadStringRunnable(first, second, third, fourth);
    }

    @Override
    public void run(){
        NewSendFeedPreviewFragment.runWithFourTexts(first, second, third, fourth);
    }

}
