package com.lorrofen.flow.common;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Small helpers: the empty view of a list, closing streams, Base64 and input focus.
 */
public class MiscUtils {

    /** A view that shows the text centred in grey, for a list without items. */
    public static View createEmptyView(String text) {
        Context context = ContextHolder.getContext();
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dpToPx(context, 40);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(14);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    public static View createTipView(String text) {
        return createEmptyView(text);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The Base64 of the text's UTF-8 bytes, on one line; null stays null. */
    public static String base64Encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /** Focuses the field and opens the keyboard for it. */
    public static void focusEditText(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The SIM's country code as the system gives it (lower case, e.g. "cn"), or "" without one. */
    public static String getSimCountryIso(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getSimCountryIso();
        return iso == null ? "" : iso;
    }
}
