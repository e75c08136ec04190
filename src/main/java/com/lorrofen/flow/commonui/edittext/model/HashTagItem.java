package com.lorrofen.flow.commonui.edittext.model;

/**
 * Something a text field inserts as one styled range: a mention or a topic tag, with the text
 * shown, the formatter that gives its sent text, and its colour.
 */
public interface HashTagItem {

    CharSequence charSequence();

    FormattedRange.Formatter formatData();

    int color();
}
