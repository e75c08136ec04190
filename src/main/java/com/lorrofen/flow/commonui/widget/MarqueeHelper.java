package com.lorrofen.flow.commonui.widget;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Scrolls a one-line text (a song's singer and name) that does not fit its view.
 */
public class MarqueeHelper {

    public static void startMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // A marquee only runs while its view is selected.
        textView.setSelected(true);
    }
}
