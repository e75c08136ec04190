// Stand-in for com.effective.android.panel.PanelSwitchHelper (not served by any registry): follows the soft
// keyboard of an activity or fragment. An input field taking focus opens the keyboard; the keyboard's
// opening and closing (seen from the window's visible frame) reach the panel listeners, content views of
// the scroll measurers move up by their distance meanwhile, and a back press closes the keyboard.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {

    private static final String TAG = "PanelSwitchHelper";

    private final Context context;
    private final Window window;
    private final Fragment fragment;
    private final List<OnEditFocusChangeListener> focusListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final boolean logTrack;
    private boolean keyboardOpen;
    private boolean keyboardSeen;

    private PanelSwitchHelper(Builder builder) {
        this.context = builder.activity;
        this.window = builder.activity.getWindow();
        this.fragment = builder.fragment;
        this.focusListeners = builder.focusListeners;
        this.panelListeners = builder.panelListeners;
        this.scrollMeasurers = builder.scrollMeasurers;
        this.logTrack = builder.logTrack;
        ViewTreeObserver observer = window.getDecorView().getViewTreeObserver();
        observer.addOnGlobalFocusChangeListener(this::onGlobalFocusChanged);
        observer.addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    private boolean isOwnInput(View view) {
        if (!(view instanceof EditText)) {
            return false;
        }
        View root = fragment != null ? fragment.getView() : null;
        if (root == null) {
            return fragment == null;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }

    private void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (isOwnInput(oldFocus)) {
            for (OnEditFocusChangeListener listener : focusListeners) {
                listener.onFocusChange(oldFocus, false);
            }
        }
        if (isOwnInput(newFocus)) {
            for (OnEditFocusChangeListener listener : focusListeners) {
                listener.onFocusChange(newFocus, true);
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(newFocus, InputMethodManager.SHOW_IMPLICIT);
            setKeyboardOpen(true, 0);
        }
    }

    private void onGlobalLayout() {
        View decor = window.getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int keyboardHeight = decor.getRootView().getHeight() - frame.bottom;
        float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        if (keyboardHeight > threshold) {
            keyboardSeen = true;
            setKeyboardOpen(true, keyboardHeight);
        } else if (keyboardSeen) {
            // The keyboard was up and has gone (closed by the user or the system).
            keyboardSeen = false;
            setKeyboardOpen(false, 0);
        }
    }

    private void setKeyboardOpen(boolean open, int keyboardHeight) {
        if (open) {
            scrollContent(keyboardHeight);
        }
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (logTrack) {
            Log.d(TAG, open ? "keyboard shown" : "keyboard hidden");
        }
        if (!open) {
            scrollContent(-1);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            if (open) {
                listener.onKeyboard();
            } else {
                listener.onNone();
            }
        }
    }

    /** Moves each measured content view up by its distance; -1 puts them back. */
    private void scrollContent(int keyboardHeight) {
        View root = fragment != null && fragment.getView() != null ? fragment.getView() : window.getDecorView();
        for (ContentScrollMeasurer measurer : scrollMeasurers) {
            View view = root.findViewById(measurer.getScrollViewId());
            if (view != null) {
                view.setTranslationY(keyboardHeight < 0 ? 0 : -measurer.getScrollDistance(keyboardHeight));
            }
        }
    }

    /** Closes the keyboard if it is open; true when it was, so the back press is used up. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (!keyboardOpen) {
            return false;
        }
        View focus = window.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        if (focus != null) {
            focus.clearFocus();
        }
        keyboardSeen = false;
        setKeyboardOpen(false, 0);
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.getActivity();
            this.fragment = fragment;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        /** With true the keyboard's state changes are logged. */
        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
