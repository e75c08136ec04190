package com.lorrofen.flow.commonui.html;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import rx.functions.Action1;

/**
 * 把 html 字符串解释为带样式的文字；a 标签的点击交给链接监听
 */
public class HtmlParser {

    private final int defaultColor;
    private final float defaultTextSize;
    private int solidColor;
    private Action1<String> linkClickListener;

    public HtmlParser(int defaultColor, float defaultTextSize) {
        this.defaultColor = defaultColor;
        this.defaultTextSize = defaultTextSize;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    public void setLinkClickListener(Action1<String> linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public CharSequence parse(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.call(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 链接不加下划线，点击高亮用控件的底色
                    ds.setUnderlineText(false);
                    ds.bgColor = solidColor;
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
