/*
 * Loads the emoji catalogue once from the app's emoji.json asset and records which emojis a
 * comment uses. Both record methods scan the text one code point at a time through extractEmojis.
 * Each keeps the distinct hits in a set and appends each one to the used-emoji provider. The emoji
 * path keeps only catalogue entries, while the shortcut path keeps anything EmojiValidator
 * accepts.
 */
package com.lorrofen.flow.utils;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmojiUtils {

    /**
     * Filled during class initialisation. An asset that can't be opened or parsed gives an empty
     * list, so catalogue lookups then match nothing.
     */
    private static List<ItemEmojiDataBean> emojiList = loadEmojiList();

    public static List<ItemEmojiDataBean> getEmojiList() {
        return CollectionUtils.nullToEmpty(emojiList);
    }

    public static void recordCommentEmojis(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Passing true keeps only emojis that appear in the loaded catalogue; the set means each
        // distinct emoji is appended at most once per call.
        Set<String> emojis = extractEmojis(content, true);
        EmojiUsedDataProvider emojiUsedDataProvider = FlowApplication.getEmojiUsedDataProvider();
        for (String emoji : emojis) {
            emojiUsedDataProvider.appendCommentItemData(new ItemEmojiDataBean(emoji));
        }
    }

    public static void recordCommentShortcuts(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Passing false skips the catalogue check, so any emoji the validator accepts is recorded,
        // even one the catalogue lacks.
        Set<String> shortcuts = extractEmojis(content, false);
        EmojiUsedDataProvider emojiUsedDataProvider = FlowApplication.getEmojiUsedDataProvider();
        for (String shortcut : shortcuts) {
            emojiUsedDataProvider.appendCommentShortcutItemData(new ItemEmojiDataBean(shortcut));
        }
    }

    private static Set<String> extractEmojis(String content, boolean checkExist) {
        Set<String> emojis = new HashSet<>();
        // length always equals i + 1, so each pass takes exactly one code point. i runs up to the
        // char count, which exceeds the code-point count when surrogate pairs occur. For example,
        // a letter plus one surrogate-pair emoji is 3 chars but 2 code points, so at i = 2
        // safeSubstring returns an empty string, which is skipped.
        for (int length = 1, i = 0; i < content.length(); length++, i++) {
            String str = safeSubstring(content, i, length);
            if (TextUtils.isEmpty(str) || !EmojiValidator.isEmoji(str)) {
                continue;
            }
            if (!checkExist) {
                emojis.add(str);
            } else if (isKnownEmoji(str)) {
                emojis.add(str);
            }
        }
        return emojis;
    }

    private static boolean isKnownEmoji(String emojiStr) {
        // A linear scan that compares the exact emoji string with each catalogue entry.
        for (ItemEmojiDataBean itemEmojiData : emojiList) {
            if (emojiStr.equals(itemEmojiData.getEmoji())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both offsets count code points from the start of the string. An offset past the end gives an
     * empty string instead of throwing.
     */
    private static String safeSubstring(String letter, int start, int length) {
        try {
            return letter.substring(letter.offsetByCodePoints(0, start), letter.offsetByCodePoints(0, length));
        } catch (Exception e) {
            return "";
        }
    }

    private static List<ItemEmojiDataBean> loadEmojiList() {
        try {
            InputStream open = ContextHolder.getContext().getResources().getAssets().open("emoji.json");
            return JsonUtils.getPlainGson().fromJson(new InputStreamReader(open), new TypeToken<List<ItemEmojiDataBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

}
