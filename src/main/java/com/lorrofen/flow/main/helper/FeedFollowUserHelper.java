/*
 * Turns a template with "%@" markers and a list of recommended users into styled text, where each
 * marker is replaced by a nickname and each nickname becomes a clickable span. computeSpanRanges
 * works out where each nickname will sit in the final string, and formatNicknames produces that
 * string through an Rx chain of NickNameExtractor, ListToArrayFunc and FormatFunc that runs on the
 * calling thread. Both overloads share these steps; they differ only in what each span logs on
 * click and whether a callback runs afterwards. Exceptions are printed, not thrown.
 */
package com.lorrofen.flow.main.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity.FeedFollowUserInfo;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import rx.Observable;

public class FeedFollowUserHelper {

    /**
     * Feed-item variant: each span logs the click with this item's feed id, feed type, author id
     * and position, then opens the clicked user's profile.
     */
    public static SpannableStringBuilder buildFollowUserText(boolean isShowClickableUserText, int clickableUserColor, String userText,
                                                             LinkedList<FeedFollowUserInfo.FeedFollowUser> recommendUserLst,
                                                             ItemFeedDataEntity itemFeedDataEntity, int position) {
        // Stays null if computing ranges or formatting throws; if setSpan fails partway, the
        // builder is returned with only the earlier spans.
        SpannableStringBuilder tmpText = null;
        try {
            // Ranges are taken from the raw template and then shifted by nickname lengths, so they
            // line up with the formatted result built next.
            List<State> clickableSpans = computeSpanRanges(userText, recommendUserLst);

            // 生成昵称字符串
            String result = formatNicknames(userText, recommendUserLst);
            tmpText = new SpannableStringBuilder(result);
            for (State span : clickableSpans) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a nickname out of
                // the clickable range.
                tmpText.setSpan(new FollowUserClickSpan(isShowClickableUserText, span, clickableUserColor, itemFeedDataEntity,
                        position), span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpText;
    }

    /**
     * Callback variant: spans carry no feed entity, so clicks log a null feed id and zero ids with
     * position 0, and the callback runs after the profile opens.
     */
    public static SpannableStringBuilder buildFollowUserText(boolean isShowClickableUserText, int clickableUserColor, String userText,
                                                             LinkedList<FeedFollowUserInfo.FeedFollowUser> recommendUserLst, Callback2<Void> callback) {
        SpannableStringBuilder tmpText = null;
        try {
            List<State> clickableSpans = computeSpanRanges(userText, recommendUserLst);

            // 生成昵称字符串
            String result = formatNicknames(userText, recommendUserLst);
            tmpText = new SpannableStringBuilder(result);
            for (State span : clickableSpans) {
                tmpText.setSpan(new FollowUserClickSpan(isShowClickableUserText, span, clickableUserColor, callback), span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpText;
    }

    /**
     * 拼接昵称，格式化为最终的字符串
     */
    private static String formatNicknames(String userText, LinkedList<FeedFollowUserInfo.FeedFollowUser> recommendUserLst) {
        // A one-element array lets the anonymous subscriber write the value; with no scheduler,
        // every stage runs inside subscribe, so result[0] is set before the return, or stays "" if
        // onNext is never called.
        final String[] result = new String[]{""};
        Observable.from(recommendUserLst)
                .map(NickNameExtractor.getInstance())
                .toList()
                .map(ListToArrayFunc.getInstance())
                .map(FormatFunc.create(userText))
                .subscribe(new FlowSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        store((String) o);
                    }

                    /**
                     * 存起来
                     */
                    public void store(String string) {
                        result[0] = string;
                    }
                });
        return result[0];
    }

    /**
     * Example: for "%@ and %@ liked" with nicknames "Al" and "Bobby", the first pass finds [0,2)
     * and [7,9); the second pass leaves the first as [0,2), then shifts by 0 and grows by 3 to
     * give [7,12), which is "Bobby" in "Al and Bobby liked".
     */
    private static List<State> computeSpanRanges(String userText, LinkedList<FeedFollowUserInfo.FeedFollowUser> recommendUserLst) {

        // 先生成每个昵称的起止位置
        List<State> ranges = new LinkedList<>();
        int searchIndex = 0;
        for (int i = 0; i < recommendUserLst.size(); i++) {
            // Requires userText to hold at least as many "%@" markers as there are users, matched
            // in list order; each search resumes just past the previous marker.
            int start = userText.indexOf("%@", searchIndex);
            searchIndex = start + "%@".length();
            ranges.add(new State(start, searchIndex, recommendUserLst.get(i).getUserId()));
        }

        // 遍历每个昵称span, 更新前面已经替换了userText中的"%@"导致的偏移
        int offset = 0;
        for (int i = 0; i < recommendUserLst.size(); i++) {
            FeedFollowUserInfo.FeedFollowUser user = recommendUserLst.get(i);
            State span = ranges.get(i);
            if (i == 0) {
                // 0号位置直接更新即可
                offset = user.getNickName().length() - "%@".length();
                span.setEnd(span.getEnd() + offset);
            } else {
                // 前面的更新, 并计算后面的偏移
                span.setStart(span.getStart() + offset);
                // offset sums the length change of every marker so far, including this one, so the
                // end moves by the total while the start moved only by the earlier changes.
                offset = (user.getNickName().length() - "%@".length()) + offset;
                span.setEnd(span.getEnd() + offset);
            }
        }
        return ranges;
    }

    /**
     * 昵称在文本中的起止位置及对应的用户 id
     */
    @Data
    private static class State {
        private int start;
        private int end;
        private long userId;

        State(int start, int end, long userId) {
            this.start = start;
            this.end = end;
            this.userId = userId;
        }
    }

    private static class FollowUserClickSpan extends ClickableSpan {
        private final boolean isShowClickableUserText;
        private final State userIdLocation;
        private final int clickableUserColor;
        private ItemFeedDataEntity itemFeedDataEntity;
        private int position;
        private Callback2<Void> callback;

        FollowUserClickSpan(boolean isShowClickableUserText, State userIdLocation, int clickableUserColor, ItemFeedDataEntity itemFeedDataEntity, int position) {
            this.isShowClickableUserText = isShowClickableUserText;
            this.userIdLocation = userIdLocation;
            this.clickableUserColor = clickableUserColor;
            this.itemFeedDataEntity = itemFeedDataEntity;
            this.position = position;
        }

        FollowUserClickSpan(boolean isShowClickableUserText, State userIdLocation, int clickableUserColor, Callback2<Void> callback) {
            this.isShowClickableUserText = isShowClickableUserText;
            this.userIdLocation = userIdLocation;
            this.clickableUserColor = clickableUserColor;
            this.callback = callback;
        }

        @Override
        public void onClick(View widget) {
            if (itemFeedDataEntity != null) {
                FlowUBCClick.avatarClick("follow_like", itemFeedDataEntity.getFeedId(), itemFeedDataEntity.getFeedType(), itemFeedDataEntity.getUserId(), position, userIdLocation.getUserId());
            } else {
                FlowUBCClick.avatarClick("follow_like", null, 0, 0L, position, userIdLocation.getUserId());
            }
            // With a negative user id, no profile opens, but the click is still logged and the
            // callback still runs.
            if (userIdLocation.getUserId() >= 0) {
                UserProfileActivity.startWithUserInfoAndType(widget.getContext(), userIdLocation.getUserId(), "", "", position);
            }
            if (callback != null) callback.call(null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colour and no underline always apply; the flag only switches fake bold on or off.
            ds.setUnderlineText(false);
            ds.setColor(clickableUserColor);
            ds.setFakeBoldText(isShowClickableUserText);
        }
    }

}
