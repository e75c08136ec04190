/*
 * Static helpers used by both emoji presenters: a cache of shortcut emojis from
 * EmojiUsedDataProvider that is reloaded once a day, and bindEmojiItem, which fills one of the
 * eight TextViews in an AllBottomEmojiView. The cache is a static field, so
 * setCommentShortcutEmojiList replaces it for every caller until the next reload.
 */
package com.lorrofen.flow.widget.keyboard.mvp;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.widget.keyboard.mvp.view.AllBottomEmojiView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CommentEmojiHelper {

    /**
     * Null or empty means nothing is loaded yet.
     */
    private static List<ItemEmojiDataBean> commentShortcutEmojiList;

    public static void setCommentShortcutEmojiList(List<ItemEmojiDataBean> dataList){
        commentShortcutEmojiList = dataList;
    }

    public static List<ItemEmojiDataBean> getCommentShortcutEmojiList() {
        // An empty list also forces a reload, so if the provider returns an empty list it is
        // fetched again on every call.
        if(CollectionUtils.isEmpty((Collection) commentShortcutEmojiList) || isCacheExpired()) {
            EmojiUsedDataProvider provider = FlowApplication.getEmojiUsedDataProvider();
            // The fetch time is saved before the list is read, so later calls on the same day
            // reuse this list.
            provider.setObtainCommentShortcutEmojiTime(System.currentTimeMillis());
            provider.saveData();
            commentShortcutEmojiList = provider.getCommentShortcutOftenUsedEmojiData();
        }
        return commentShortcutEmojiList;
    }

    private static boolean isCacheExpired() {
        // The cache is expired when TimeUtils.isToday rejects the stored fetch time, or when
        // nothing is cached.
        return !TimeUtils.isToday(FlowApplication.getEmojiUsedDataProvider().getObtainCommentShortcutEmojiTime()) || commentShortcutEmojiList == null;
    }

    /**
     * Returns up to the first three shortcuts, or an immutable empty list when there are none. subList
     * returns a view backed by the cached list, not a copy.
     */
    public static List<ItemEmojiDataBean> getTopEmojiShortcuts(){
        List<ItemEmojiDataBean> list = getCommentShortcutEmojiList();
        // For example, five cached items give items 0 to 2, two items give both, and a null or
        // empty list gives the empty list.
        return CollectionUtils.isEmpty((Collection) list) ? Collections.<ItemEmojiDataBean>emptyList() : list.subList(0, Math.min(3, list.size()));
    }

    public static void bindEmojiItem(AllBottomEmojiView allBottomEmojiView, int viewIndex, ItemEmojiDataBean itemEmojiDataBean, Callback2<String> emojiListener) {
        // viewIndex starts at 0 and slots are numbered 1 to 8, so an index of 9 or more finds no
        // TextView and the item is skipped.
        int index = viewIndex + 1;
        // 查找对应的控件
        TextView textEmoji = findEmojiTextView(allBottomEmojiView, index);
        if (textEmoji != null) {
            // Seven equal gaps share the width left after 16dp padding on each side and eight 30dp
            // cells. For example, if 16dp is 48px and 30dp is 90px on a 1080px screen, the gap is
            // (1080 - 96 - 720) / 7 = 37px after integer division.
            int horMargin = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(16.0F) * 2 - ViewUtils.dpToPxFromApp(30.0F) * 8) / 7;
            String emoji = itemEmojiDataBean.getEmoji();
            // INVISIBLE rather than GONE keeps the space of an empty padded slot.
            textEmoji.setVisibility(TextUtils.isEmpty(emoji) ? View.INVISIBLE : View.VISIBLE);
            textEmoji.setText(emoji);
            textEmoji.setTextColor(ResourceUtils.getColor(R.color.white));
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) textEmoji.getLayoutParams();
            // Slot 8 gets no right margin, so the seven gaps fill the row exactly.
            layoutParam.setMargins(0, 0, index >= 8 ? 0 : horMargin, 0);
            textEmoji.setOnClickListener(EmojiClickListener.create(emojiListener, emoji));
        }
    }

    private static TextView findEmojiTextView(AllBottomEmojiView allBottomEmojiView, int index) {
        return index == 1
                ? allBottomEmojiView.getTextEmoji1() : index == 2
                ? allBottomEmojiView.getTextEmoji2() : index == 3
                ? allBottomEmojiView.getTextEmoji3() : index == 4
                ? allBottomEmojiView.getTextEmoji4() : index == 5
                ? allBottomEmojiView.getTextEmoji5() : index == 6
                ? allBottomEmojiView.getTextEmoji6() : index == 7
                ? allBottomEmojiView.getTextEmoji7() : index == 8
                ? allBottomEmojiView.getTextEmoji8() : null;
    }
}
