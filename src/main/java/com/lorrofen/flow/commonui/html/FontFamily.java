package com.lorrofen.flow.commonui.html;

import android.graphics.Typeface;

// A FontFamily represents a group of typefaces that all share
// one family name. This will typically mean a default font,
// a bold font, and italic and bold-italic variants.

public class FontFamily {

    private String name;
    private Typeface defaultFont;
    private Typeface boldFont;
    private Typeface italicFont;
    private Typeface boldItalicFont;

    /**
     * Only name and the default font are ever set. The bold and italic getters return null, and
     * both missing checks return true.
     */
    public FontFamily(String name, Typeface defaultFont) {
        this.name = name;
        this.defaultFont = defaultFont;
    }

    public String getName() {
        return name;
    }

    public Typeface getItalicFont() {
        return italicFont;
    }


    public Typeface getBoldFont() {
        return boldFont;
    }

    public Typeface getDefaultFont() {
        return defaultFont;
    }

    public Typeface getBoldItalicFont() {
        return boldItalicFont;
    }

    public boolean isBoldMissing() {
        return boldFont == null;
    }

    public boolean isBoldItalicMissing() {
        return boldItalicFont == null;
    }

    @Override
    public String toString() {
        return name;
    }


}
