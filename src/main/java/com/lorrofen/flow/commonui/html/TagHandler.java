package com.lorrofen.flow.commonui.html;

import android.text.SpannableStringBuilder;

/**
 * Handles a tag for the given parser, writing into the content builder.
 */
public interface TagHandler {

    void handleTag(HtmlParser parser, SpannableStringBuilder contentBuilder);

}
