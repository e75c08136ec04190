/*
 * Detects the soft keyboard opening and closing by watching layout passes on a root view. On each
 * pass it compares the root view's full height with the visible window frame, minus the navigation
 * bar when one is present. It reports a change to the registered listeners only when the state
 * flips, so repeated layouts with the keyboard up fire nothing. The listener is attached in the
 * constructor, so the observer starts working as soon as it is built.
 */
package com.lorrofen.flow.common.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {


    private View rootView;

    private List<KeyboardListener> listeners = new LinkedList<>();

    private int keyboardHeight;

    private boolean keyboardVisible;


    public KeyboardHeightObserver(View rootView) {
        this(rootView, false);
    }

    /**
     * keyboardVisible sets the starting state; pass true when the keyboard is already up, so that
     * the first small height difference reports it hidden rather than being ignored.
     */
    public KeyboardHeightObserver(View rootView, boolean keyboardVisible) {
        this.rootView = rootView;
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);
        // Without an activity, the navigation bar is taken as zero height and is counted in the
        // difference.
        Activity context = ContextHolder.getActivity();
        int navigationBarHeight = 0;
        if(context != null){
            boolean m = ViewUtils.hasNavigationBar(context);
            if(m) {
                navigationBarHeight = ViewUtils.getNavigationBarHeight(context);
            }
        }
        // Example: root height 2000, visible frame 1200, no navigation bar gives 800, which is
        // reported as the keyboard height.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top) - navigationBarHeight;
        // The 100 px threshold separates a keyboard from minor frame changes. A difference of
        // exactly 100 matches neither branch and leaves the state unchanged.
        if (!keyboardVisible && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int heightDiff) {
        keyboardHeight = heightDiff;
        for (KeyboardListener listener : listeners) {
            // Null listeners may be added and are skipped here rather than rejected in
            // addListener.
            if (listener != null) {
                listener.onKeyboardShown(heightDiff);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
