/*
 * Supplies font families: a default, one found by name, and a fallback.
 */
package com.lorrofen.flow.commonui.html;

public interface FontProvider {

    public abstract FontFamily getFontFamily();

    public abstract FontFamily findFontFamily(String paramString);

    public abstract FontFamily getFallbackFontFamily();
}
