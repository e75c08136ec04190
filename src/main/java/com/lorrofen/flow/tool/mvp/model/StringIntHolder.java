/*
 * Pairs a text with an index; the fields are public, so the accessors are optional, and a new
 * instance holds null and 0.
 */
package com.lorrofen.flow.tool.mvp.model;

public class StringIntHolder {
    public String text;
    public int index;
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
