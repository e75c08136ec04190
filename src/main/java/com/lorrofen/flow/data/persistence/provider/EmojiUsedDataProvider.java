/*
 * Keeps per-emoji usage records in a private SharedPreferences file. It stores one list for
 * comment emoji and one for the shortcut row above the comment box, plus a config list of plain
 * emoji strings and a fetch time. The constructor loads all four values. Every append either bumps
 * an existing record or adds a new one, then rewrites all four values through saveData. The two
 * often-used getters filter and rank a list, and the shortcut getter first tops up the cached list
 * from the config list.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiUsedDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_emoji_use_data";
    //key
    private static final String KEY_USED_EMOJI_DATA = "key_used_emoji_data";
    private static final String KEY_REMOTE_CONFIG_EMOJI_DATA = "key_remote_config_emoji_data";
    private static final String KEY_COMMENT_SHORTCUT_EMOJI_DATA = "key_comment_shortcut_emoji_data";
    private static final String KEY_GET_COMMENT_SHORTCUT_EMOJI_TIME = "key_get_comment_shortcut_emoji_time";


    /**
     * Comment emoji need at least this many uses to be picked; the shortcut list passes 0 instead,
     * so every record there qualifies.
     */
    private static final int OFTEN_USED_EMOJI_RECORD_THRESHOLD = 3;// 近期常用emoji选取阈值
    /**
     * This caps the number of ranked results. It is also the exact size the config list must have
     * before it is used to top up the shortcut list.
     */
    private static final int OFTEN_USED_EMOJI_MAX_COUNT = 8;// 近期常用emoji最大选取数量



    //已使用过的CommentEmojiList
    private List<ItemEmojiDataBean> usedEmojiDataList;

    //客户端配置CommentEmojiList
    private List<String> remoteConfigEmojiList;

    //评论输入框上方快捷Emoji列表
    private List<ItemEmojiDataBean> commentShortcutEmojiList;
    //获得评论输入框上方快捷Emoji的时间
    private long obtainCommentShortcutEmojiTime;


    public List<String> getRemoteConfigEmojiList() {
        return remoteConfigEmojiList;
    }

    /**
     * Only replaces the in-memory list; it reaches storage on the next saveData, which any append
     * triggers.
     */
    public void setRemoteConfigEmojiList(List<String> remoteConfigEmojiList) {
        this.remoteConfigEmojiList = remoteConfigEmojiList;
    }

    public long getObtainCommentShortcutEmojiTime() {
        return obtainCommentShortcutEmojiTime;
    }

    public void setObtainCommentShortcutEmojiTime(long obtainCommentShortcutEmojiTime) {
        this.obtainCommentShortcutEmojiTime = obtainCommentShortcutEmojiTime;
    }

    /**
     * sharedPreferences must be assigned before loadData, because loadData reads from it.
     */
    public EmojiUsedDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    @Override
    public void saveData() {
        // All four values are written in one editor and applied asynchronously, so appending to
        // either list also rewrites the other values.
        sharedPreferences.edit()
                .putString(KEY_USED_EMOJI_DATA, JsonUtils.getPlainGson().toJson(usedEmojiDataList))
                .putString(KEY_REMOTE_CONFIG_EMOJI_DATA, JsonUtils.getPlainGson().toJson(remoteConfigEmojiList))
                .putString(KEY_COMMENT_SHORTCUT_EMOJI_DATA, JsonUtils.getPlainGson().toJson(commentShortcutEmojiList))
                .putLong(KEY_GET_COMMENT_SHORTCUT_EMOJI_TIME, obtainCommentShortcutEmojiTime).apply();
    }

    @Override
    protected void loadData() {
        // A missing key falls back to "[]", which parses to an empty list rather than null.
        usedEmojiDataList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_USED_EMOJI_DATA, "[]"), new TypeToken<List<ItemEmojiDataBean>>() {
        }.getType());
        remoteConfigEmojiList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_REMOTE_CONFIG_EMOJI_DATA, "[]"), new TypeToken<List<String>>() {
        }.getType());
        commentShortcutEmojiList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_COMMENT_SHORTCUT_EMOJI_DATA, "[]"), new TypeToken<List<ItemEmojiDataBean>>() {
        }.getType());
        obtainCommentShortcutEmojiTime = sharedPreferences.getLong(KEY_GET_COMMENT_SHORTCUT_EMOJI_TIME, 0);
    }


    public void appendCommentItemData(ItemEmojiDataBean appendDataBean) {
        appendItemData(appendDataBean, usedEmojiDataList);
    }

    public void appendCommentShortcutItemData(ItemEmojiDataBean appendDataBean) {
        appendItemData(appendDataBean, commentShortcutEmojiList);
    }

    public List<ItemEmojiDataBean> getCommentOftenUsedEmojiData() {
        return getOftenUsedEmojiDataList(usedEmojiDataList, OFTEN_USED_EMOJI_RECORD_THRESHOLD);
    }

    public List<ItemEmojiDataBean> getCommentShortcutOftenUsedEmojiData() {
        // Goes through getCommentShortcutEmojiList so the cached list is topped up from the config
        // list before ranking.
        return getOftenUsedEmojiDataList(getCommentShortcutEmojiList(), 0);
    }

    /**
     * 基础数据
     */
    //追加项
    private void appendItemData(ItemEmojiDataBean appendDataBean, List<ItemEmojiDataBean> appendToListHere) {
        if (appendToListHere == null) {
            appendToListHere = new ArrayList<>();
        }
        boolean hasUsedBefore = false;
        // Matching uses EmojiValidator.isSameEmoji rather than equals. The first match gets a
        // fresh timestamp and one more use, and no duplicate record is added.
        for (ItemEmojiDataBean comparedDataBean : appendToListHere) {
            if (EmojiValidator.isSameEmoji(comparedDataBean.getEmoji(), appendDataBean.getEmoji())) {
                comparedDataBean.setTimestamp(System.currentTimeMillis());
                comparedDataBean.setUsedCount(comparedDataBean.getUsedCount() + 1);
                hasUsedBefore = true;
                break;
            }
        }
        // A new emoji is stored as the passed object itself, with its own count raised by one, so
        // a bean arriving with count 0 is stored with count 1.
        if (!hasUsedBefore) {
            appendDataBean.setTimestamp(System.currentTimeMillis());
            appendDataBean.setUsedCount(appendDataBean.getUsedCount() + 1);
            appendToListHere.add(appendDataBean);
        }

        // Persists after every append, whether the emoji was new or already recorded.
        saveData();
    }

    //获得最常使用的表情列表（默认容量8，超过8个则先从使用使用大于阈值的列表中选取使用次数最多及最新使用的8个）
    private List<ItemEmojiDataBean> getOftenUsedEmojiDataList(List<ItemEmojiDataBean> targetEmojiList, int emojiUsedCountThreshold) {
        // Worked case: with threshold 3 and counts 9, 4, 3 and 2, the record with 2 is dropped and
        // three records go on to ranking.
        List<ItemEmojiDataBean> selectedList = new ArrayList<>();
        for (ItemEmojiDataBean itemEmojiDataBean : CollectionUtils.nullToEmpty(targetEmojiList)) {
            if (itemEmojiDataBean.getUsedCount() >= emojiUsedCountThreshold) {
                selectedList.add(itemEmojiDataBean);
            }
        }

        // When no record qualifies, the immutable Collections.emptyList is returned, so callers
        // must not add to the result.
        if (CollectionUtils.isEmpty(selectedList)) {
            selectedList = Collections.emptyList();
        } else {
            // A single record needs no ordering and is returned as is.
            if (selectedList.size() != 1) {
                // The first pass orders by use count, highest first, so trimming keeps the most
                // used records; ten qualifying records become the top eight.
                Collections.sort(selectedList, (o1, o2) -> o2.getUsedCount() - o1.getUsedCount());
                //筛选出使用次数最多的8个
                if (selectedList.size() > OFTEN_USED_EMOJI_MAX_COUNT) {
                    selectedList = CollectionUtils.safeSubList(selectedList, 0, OFTEN_USED_EMOJI_MAX_COUNT);
                }
                // In the second pass, the comparator returns -1 only when both counts are equal
                // and o1 has the later timestamp, and returns 1 in every other case.
                Collections.sort(selectedList, (o1, o2) -> {
                    int result = o2.getUsedCount() - o1.getUsedCount();
                    long timestampResult = o2.getTimestamp() - o1.getTimestamp();
                    return result == 0 && timestampResult < 0 ? -1 : 1;
                });
            }
        }

        return selectedList;
    }


    /**
     * 评论输入框上方快捷Emoji
     */
    private List<ItemEmojiDataBean> getCommentShortcutEmojiList() {
        if (commentShortcutEmojiList == null) {
            commentShortcutEmojiList = new ArrayList<>();
        }
        //根据客户端配置更新已缓存快捷列表
        if (commentShortcutEmojiList.size() < OFTEN_USED_EMOJI_MAX_COUNT && !CollectionUtils.isEmpty(remoteConfigEmojiList) && remoteConfigEmojiList.size() == OFTEN_USED_EMOJI_MAX_COUNT) {
            // With five cached records, suppleCount is 3, so only the first three config emoji are
            // tried. Any already cached are skipped, so the list can stay below eight.
            int suppleCount = OFTEN_USED_EMOJI_MAX_COUNT - commentShortcutEmojiList.size();
            for (String emoji : remoteConfigEmojiList.subList(0, suppleCount)) {
                if (!hasInList(emoji, commentShortcutEmojiList)) {
                    ItemEmojiDataBean dataBean = new ItemEmojiDataBean(emoji);
                    commentShortcutEmojiList.add(dataBean);
                }
            }
        }
        // Records added here are not saved by this method; they reach storage on the next
        // saveData.
        return commentShortcutEmojiList;
    }

    private boolean hasInList(String emoji, List<ItemEmojiDataBean> targetEmojiList) {
        boolean hasInList = false;
        // Scans the whole list without stopping early; the result is true if any record matches.
        for (ItemEmojiDataBean itemEmojiDataBean : targetEmojiList) {
            hasInList = EmojiValidator.isSameEmoji(itemEmojiDataBean.getEmoji(), emoji) || hasInList;
        }
        return hasInList;
    }
}
