/*
 * Shows HTML as styled text. An HtmlParser built from the view's own default text color and size
 * turns the string into a CharSequence, and link clicks inside it go to a listener set on the
 * parser.
 */
package com.lorrofen.flow.commonui.html;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * 解释包含不同属性的html标签
 */
public class HtmlTextView extends AppCompatTextView {

    private HtmlParser parser;
    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color and size are passed as plain values, so later setTextColor or setTextSize calls
        // don't reach the parser.
        parser = new HtmlParser(getTextColors().getDefaultColor(), getTextSize());
        // Needed so clickable spans in the parsed text respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        parser.setSolidColor(getSolidColor());

    }

    /**
     * @param html 要解释的html字符串
     */
    public void setHtmlText(String html) {
        // Null or empty input is ignored and the current text stays.
        if (!TextUtils.isEmpty(html)) {
            CharSequence charSequence = parser.parse(html);
            setText(charSequence);
        }
    }

    /**
     * @param linkListener html字符串里a标签的超链接url的回调
     */
    public void setLinkClickListener(rx.functions.Action1<String> linkListener) {
        // A null listener is ignored rather than passed to the parser.
        if (parser != null && linkListener != null) {
            parser.setLinkClickListener(linkListener);
        }
    }


}
