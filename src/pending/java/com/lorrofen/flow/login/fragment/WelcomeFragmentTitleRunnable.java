/*
 * Runnable that captures one WelcomeFragment$4 and a string. When run, it passes both to
 * WelcomeFragment$4.access$9600.
 */
package com.lorrofen.flow.login.fragment;

final class WelcomeFragmentTitleRunnable implements Runnable {
    
    /**
     * The string is fixed at creation, so running the task later still uses the value captured
     * then.
     */
    private final String text;
    private final WelcomeFragment$4 fragment;
    
    private WelcomeFragmentTitleRunnable(WelcomeFragment$4 fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
    
    public static Runnable create(WelcomeFragment$4 fragment, String text) {
        return new WelcomeFragmentTitleRunnable(fragment, text);
    }
    
    @Override
    public void run() {
        WelcomeFragment$4.access$9600(this.fragment, this.text);
    }
}
