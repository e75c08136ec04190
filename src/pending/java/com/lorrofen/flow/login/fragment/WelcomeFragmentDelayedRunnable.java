/*
 * Runnable that captures one WelcomeFragment$4 and a string. When run, it passes both to
 * WelcomeFragment$4.access$9700.
 */
package com.lorrofen.flow.login.fragment;

final class WelcomeFragmentDelayedRunnable implements Runnable {
    
    /**
     * The string is fixed at creation, so running the task later still uses the value captured
     * then.
     */
    private final String text;
    private final WelcomeFragment$4 fragment;
    
    private WelcomeFragmentDelayedRunnable(WelcomeFragment$4 fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
    
    public static Runnable create(WelcomeFragment$4 fragment, String text) {
        return new WelcomeFragmentDelayedRunnable(fragment, text);
    }
    
    @Override
    public void run() {
        WelcomeFragment$4.access$9700(this.fragment, this.text);
    }
}
