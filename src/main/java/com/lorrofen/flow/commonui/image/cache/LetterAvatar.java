/*
 * Builds initial-letter avatars from an ImageInfo, drawing the first character of its url field as
 * text on a round or square TextDrawable sized from screen density. hasValidInitial and getInitial
 * apply the same test to that character: it must be a letter or fall in one of the listed
 * CJK-related Unicode blocks.
 */
package com.lorrofen.flow.commonui.image.cache;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lorrofen.flow.commonui.image.options.model.ImageInfo;

public class LetterAvatar {
    public static boolean hasValidInitial(ImageInfo imageInfo) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.url)) {
            return false;
        }

        char initialChar = imageInfo.url.charAt(0);
        // Character.isLetter already accepts CJK ideographs, so the isCjkChar check mainly adds
        // punctuation and full-width forms; a leading digit or ASCII symbol gives false.
        if (isCjkChar(initialChar) || isLetterChar(initialChar)) {
            return true;
        }
        return false;
    }

    public static void setLetterAvatar(@NonNull ImageInfo imageInfo, ImageView imageView) {
        // 生成首字母头像
        Resources resources = imageView.getResources();
        float dpValue = resources.getDisplayMetrics().density;

        // The side is 100dp in pixels, truncated; at density 3.0 this is 300px and the font is 37
        // × 3.0 = 111px.
        int size = (int) (dpValue * 100);
        // Only versions 1 and 0 draw anything; any other version leaves the view's current image
        // unchanged.
        if (imageInfo.version == 1) { // 圆形
            imageView.setImageDrawable(TextDrawable.builder()
                    .beginConfig()
                    .height(size)
                    .width(size)
                    .textColor(-3093038)
                    .fontSize((int) (dpValue * 37))
                    .endConfig()
                    .buildRound(getInitial(imageInfo), -1118737));
        } else if (imageInfo.version == 0) { // 方形
            imageView.setImageDrawable(TextDrawable.builder()
                    .beginConfig()
                    .height(size)
                    .width(size)
                    .textColor(-3093038)
                    .fontSize((int) (dpValue * 37))
                    .endConfig()
                    .buildRect(getInitial(imageInfo), -1118737));
        }
    }

    /**
     * Returns an empty string when the first character fails the letter or CJK test, so
     * setLetterAvatar then draws a shape with no text.
     */
    private static String getInitial(@NonNull ImageInfo imageInfo) {
        if (!TextUtils.isEmpty(imageInfo.url)){
            char ch = imageInfo.url.charAt(0);
            if(isCjkChar(ch)||isLetterChar(ch)){
                // Upper-casing affects only cased letters; CJK characters are returned as they
                // are.
                return String.valueOf(ch).toUpperCase();
            }
        }
        return "";
    }

    private static boolean isLetterChar(char c) {
        return Character.isLetter(c);
    }

    private static boolean isCjkChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
