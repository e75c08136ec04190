/*
 * Static helpers for feed screens. They build spans for @mentions and #topics inside post text,
 * whose click handlers route to a profile, a scheme URL or a topic page. They also size views
 * against a two-column item width computed once when the class loads. Mentions are pulled out of a
 * MentionEditText by chaining the four AtFriendTag Func1 singletons in a fixed filter, cast,
 * check, convert order. The rest covers throttled clicks, bitmap capture, asset reading and
 * display metrics.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.widget.CenteredImageSpan;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

/**
 * FeedViewUtils - utility methods used by feed views
 */
public class FeedViewUtils {

    // ==================== Configuration Access ====================

    public static CommentDataProvider getCommentDataProvider2() {
        // These three accessors hold no cache of their own; each call walks the application-level
        // provider chain again.
        return FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
    }

    public static UserInfoDataEntity getUserInfoData3() {
        return FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
    }

    public static AppConfigResponse.AppConfig getAppConfig2() {
        return FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
    }

    // ==================== View Creation Utilities ====================

    public static GradientDrawable createRoundedBackground(float cornerRadius, @ColorRes int colorRes) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ResourceUtils.getColor(colorRes));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // cornerRadius is given in dp and converted to pixels here, and colorRes is resolved to a
        // colour value when the drawable is created.
        gradientDrawable.setCornerRadius(ViewUtils.dpToPxFromApp(cornerRadius));
        return gradientDrawable;
    }

    /**
     * Convenience form with no text view, no page type and isPageSourceFeed false, so a click
     * opens the profile with a null pageType.
     */
    public static SpannableStringBuilder addAtFriendSpans(
            List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos,
            String content,
            SpannableStringBuilder content1) {
        return applyAtFriendSpans(null, atFriendInfos, content, content1, null, false);
    }

    public static SpannableStringBuilder applyAtFriendSpans(
            final ExpandableTextView textView,
            final List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos,
            String content,
            SpannableStringBuilder content1,
            final FeedPageType pageType,
            final boolean isPageSourceFeed) {
        // With empty content or no mention infos, content1 is returned untouched and gets no
        // spans.
        if (TextUtils.isEmpty(content) || ObjectUtils.isEmpty2(atFriendInfos))
            return content1;

        List<String> userNames = new ArrayList<>();
        for (ItemPrepareSendFeedData.AtFriendInfo atFriendInfo : atFriendInfos) {
            userNames.add(atFriendInfo.getTouchUserNickName());
        }

        // An @ followed by a run of non-whitespace characters; for example, in "hi @Tom @Ann" the
        // matches are "@Tom" and "@Ann".
        Pattern pattern = Pattern.compile("@[^\\s]+");
        Matcher matcher = pattern.matcher(content);
        List<String> validNames = new ArrayList<>();
        while (matcher.find()) {
            // Only the first "@" is removed before comparing with nicknames, so a match counts
            // only if the whole run after @ equals a nickname. With names [Tom], "@Tom" is kept
            // while "@Tom," is not.
            String findName = matcher.group().replaceFirst("@", "");
            if (userNames.contains(findName)) validNames.add(matcher.group());
        }
        // previousIndex moves past each handled tag, so repeated identical tags map to successive
        // occurrences. For "@Tom and @Tom", the first search finds 0 and moves to 4, and the
        // second search from 4 finds 9.
        int previousIndex = 0;
        int size = validNames.size();
        for (int i = 0; i < size; i++) {
            final String tag = validNames.get(i);
            final int start = content.indexOf(tag, previousIndex);
            previousIndex = start + tag.length();
            if (start != -1) {
                // INCLUSIVE_EXCLUSIVE lets text typed at the span start join the span but not text
                // typed at its end.
                content1.setSpan(new StyleSpan(Typeface.NORMAL), start, previousIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // The first info whose nickname equals the tag without "@" and whose user
                        // id is positive wins. Infos with an id of zero or less never navigate.
                        if (!ObjectUtils.isEmpty2(atFriendInfos)) {
                            for (ItemPrepareSendFeedData.AtFriendInfo item : atFriendInfos) {
                                if (TextUtils.equals(tag.replace("@", ""), item.getTouchUserNickName())
                                        && item.getTouchUserId() > 0) {

                                    // The text view is flagged through setLinkClickSpan before
                                    // navigation, only when one was passed in.
                                    if (textView != null) {
                                        textView.setLinkClickSpan(true);
                                    }

                                    // Navigate to user profile
                                    ProfileHelper.openProfile(v.getContext(), item.getTouchUserId(),
                                            pageType, isPageSourceFeed);

                                    break;
                                }
                            }
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overrides the default link look of ClickableSpan: the colour becomes
                        // flow_minor_d and the underline is turned off.
                        ds.setColor(ResourceUtils.getColor(R.color.flow_minor_d));
                        ds.setUnderlineText(false);
                    }
                }, start, previousIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return content1;
    }

    /**
     * Same span building as applyAtFriendSpans, but a click also reports an avatar click labelled
     * "remind" before opening the profile.
     */
    public static SpannableStringBuilder applyAtFriendSpansWithUbc(
            final ExpandableTextView textView,
            final List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos,
            String content,
            SpannableStringBuilder content1,
            final FeedPageType pageType,
            final boolean isPageSourceFeed,
            final ItemFeedDataEntity feedDataEntity) {
        if (TextUtils.isEmpty(content) || ObjectUtils.isEmpty2(atFriendInfos))
            return content1;

        List<String> userNames = new ArrayList<>();
        for (ItemPrepareSendFeedData.AtFriendInfo atFriendInfo : atFriendInfos) {
            userNames.add(atFriendInfo.getTouchUserNickName());
        }

        Pattern pattern = Pattern.compile("@[^\\s]+");
        Matcher matcher = pattern.matcher(content);
        List<String> validNames = new ArrayList<>();
        while (matcher.find()) {
            String findName = matcher.group().replaceFirst("@", "");
            if (userNames.contains(findName)) validNames.add(matcher.group());
        }
        int previousIndex = 0;
        int size = validNames.size();
        for (int i = 0; i < size; i++) {
            final String tag = validNames.get(i);
            final int start = content.indexOf(tag, previousIndex);
            previousIndex = start + tag.length();
            if (start != -1) {
                content1.setSpan(new StyleSpan(Typeface.NORMAL), start, previousIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        if (!ObjectUtils.isEmpty2(atFriendInfos)) {
                            for (ItemPrepareSendFeedData.AtFriendInfo item : atFriendInfos) {
                                if (TextUtils.equals(tag.replace("@", ""), item.getTouchUserNickName())
                                        && item.getTouchUserId() > 0) {

                                    if (textView != null) {
                                        textView.setLinkClickSpan(true);
                                    }

                                    // Reporting happens only with a feed entity; pageType must
                                    // then be non-null, since its ordinal is read.
                                    if (feedDataEntity != null) {
                                        FlowUBCClick.avatarClick("remind",
                                                feedDataEntity.getFeedId(),
                                                feedDataEntity.getFeedType(), feedDataEntity.getUserId(),
                                                pageType.ordinal(),
                                                item.getTouchUserId());
                                    }

                                    // Navigate to user profile
                                    ProfileHelper.openProfile(v.getContext(), item.getTouchUserId(),
                                            pageType, isPageSourceFeed);

                                    break;
                                }
                            }
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResourceUtils.getColor(R.color.flow_minor_d));
                        ds.setUnderlineText(false);
                    }
                }, start, previousIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return content1;
    }

    /**
     * Returns a new builder over content with styled, clickable spans on each #topic whose name is
     * in topicNames. An empty content yields an empty builder.
     */
    public static SpannableStringBuilder applyTopicSpans(
            final ExpandableTextView textView,
            String content,
            List<String> topicNames,
            final List<RecChannelFeedResponse.RecoTopic> recoTopics,
            final boolean jumpToTopic) {
        SpannableStringBuilder spannableString;
        if (TextUtils.isEmpty(content)) {
            spannableString = new SpannableStringBuilder();
        } else {
            // "#" followed by a run of non-whitespace characters. Every "#" is removed before the
            // lookup, so "#Food#" is checked as "Food"; a null topicNames list is turned into an
            // empty one first.
            Pattern pattern = Pattern.compile("#[^\\s]+");
            Matcher matcher = pattern.matcher(content);
            List<String> validNames = new ArrayList<>();
            while (matcher.find()) {
                String topicName = matcher.group();
                if (CollectionUtils.nullToEmpty(topicNames).contains(topicName.replace("#", "")))
                    validNames.add(topicName);
            }
            // Offsets found in content are valid here because the builder is created from that
            // same string.
            spannableString = new SpannableStringBuilder(content);
            int previousIndex = 0;
            for (int i = 0; i < validNames.size(); i++) {
                final String topicTag = validNames.get(i);
                final int start = content.indexOf(topicTag, previousIndex);
                previousIndex = start + topicTag.length();
                if (start != -1) {
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, previousIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            // When jumpToTopic is false, a click does nothing beyond logging.
                            // Otherwise a matching scheme from openTopicSchema is tried first, and
                            // jumpToTopic is called only when none opened.
                            Log.d("ExpandableTextView", "点击了topic");
                            // Try schema navigation first if jumpToTopic is true
                            if (jumpToTopic && openTopicSchema(v, textView, recoTopics, topicTag)) {
                                return;
                            }

                            // Fall back to the topic page if no schema was opened
                            if (jumpToTopic) {
                                jumpToTopic(v, textView, recoTopics, topicTag);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ResourceUtils.getColor(R.color.flow_minor_d));
                            ds.setUnderlineText(false);
                        }
                    }, start, previousIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Try to open topic schema URL
     */
    private static boolean openTopicSchema(
            View v,
            ExpandableTextView textView,
            List<RecChannelFeedResponse.RecoTopic> recoTopics,
            String topicTag) {
        // Returns true only when a scheme was actually opened; the caller relies on false to fall
        // back.
        if (ObjectUtils.isEmpty2(recoTopics) || ObjectUtils.isEmpty2(topicTag)) {
            return false;
        }

        for (RecChannelFeedResponse.RecoTopic recoTopic : recoTopics) {
            // Topics without a scheme, or whose shouldShowMovement is false, are never opened
            // here.
            if (ObjectUtils.isEmpty2(recoTopic.getFlowSchema()) || !recoTopic.shouldShowMovement()) {
                continue;
            }

            String schemaUrl = recoTopic.getFlowSchema();
            // Only the first "#" is removed for the comparison. On a match, "&topic_name=" plus
            // the name is appended, for example "…?id=1" becomes "…?id=1&topic_name=Food".
            if (TextUtils.equals(recoTopic.getTopicName(), topicTag.replaceFirst("#", ""))) {
                // Build schema URL with topic name parameter
                schemaUrl = schemaUrl + "&topic_name=" + recoTopic.getTopicName();

                // As with mentions, the text view is flagged before the scheme opens.
                if (textView != null) {
                    textView.setLinkClickSpan(true);
                }

                // Open schema using SchemeRouter
                SchemeRouter.open(v.getContext(), schemaUrl, "");
                // The first matching topic ends the search, so later duplicates are ignored.
                return true;
            }
        }

        return false;
    }

    /**
     * After each #topic whose name is in movementNames, inserts a space into ss and covers that
     * space with a centred icon span. Positions are searched in ss itself, not in content.
     */
    public static void insertTopicIcons(List<String> movementNames, SpannableStringBuilder ss, String content) {
        // Nothing changes when there are no names, no content or an empty builder.
        if (ObjectUtils.isEmpty2(movementNames) ||
                ObjectUtils.isEmpty2(content) ||
                ObjectUtils.isEmpty2(ss.toString())) {
            return;
        }

        Pattern pattern = Pattern.compile("#[^\\s]+");
        Matcher matcher = pattern.matcher(content);
        List<String> validNames = new ArrayList<>();
        while (matcher.find()) {
            validNames.add(matcher.group());
        }

        if (ObjectUtils.isEmpty2(validNames)) {
            return;
        }

        // lastIndex ends at the topic end, just before the inserted space, so the next search
        // starts past this topic. The one-character shift caused by the insert therefore does not
        // repeat a match.
        int lastIndex = 0;
        for (String tag : validNames) {
            String tagText = tag.replace("#", "");
            if (movementNames.contains(tagText)) {
                String fullText = ss.toString();
                // ss is re-read on each pass because earlier inserts have moved the later text.
                // For "#a #b" with names [a], "#a" sits at 0 to 2, and the builder becomes "#a
                // #b" with the icon on offsets 2 to 3.
                int start = fullText.indexOf(tag, lastIndex);
                if (start >= 0) {
                    int end = start + tag.length();
                    lastIndex = end;

                    // Insert space and icon at the end of the topic
                    int insertPosition = end;
                    // The inserted character is what the image span replaces on screen; without it
                    // the icon would cover a letter of the text.
                    ss.insert(insertPosition, " ");

                    Context context = ContextHolder.getContext();
                    // Built from the application context with a 3dp value converted to pixels.
                    CenteredImageSpan imageSpan = new CenteredImageSpan(
                            context,
                            ViewUtils.dpToPxFromApp(3),
                            R.drawable.icon_topic_movement);
                    // EXCLUSIVE_EXCLUSIVE keeps the icon on exactly that one character when text
                    // is later inserted at either edge.
                    ss.setSpan(
                            imageSpan,
                            insertPosition,
                            insertPosition + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Navigate to topic detail page
     */
    private static void jumpToTopic(
            View v,
            ExpandableTextView textView,
            List<RecChannelFeedResponse.RecoTopic> recoTopics,
            String topicTag) {
        // Called only when openTopicSchema found nothing to open, so the scheme used below is the
        // topic's own scheme, without the topic_name parameter.
        if (textView != null) {
            textView.setLinkClickSpan(true);
        }

        // Every "#" is removed; a null tag becomes an empty topic name.
        String topicName = topicTag != null ? topicTag.replace("#", "") : ""; // Remove '#'

        // Check if there's a movement schema
        boolean hasSchema = false;
        // Null entries are skipped, and the first topic whose name matches and whose scheme is
        // non-empty decides the outcome.
        if (!CollectionUtils.isEmpty(recoTopics)) {
            for (RecChannelFeedResponse.RecoTopic recoTopic : recoTopics) {
                if (recoTopic == null)
                    continue;
                if (TextUtils.equals(recoTopic.getTopicName(), topicName) && StringUtils
                        .isNotEmpty(recoTopic.getFlowSchema())) {
                    // Has movement schema, jump to movement page
                    try {
                        // If routing throws, the catch opens the normal topic page instead, so a
                        // matched topic always opens exactly one page.
                        SchemeRouter.open(v.getContext(), recoTopic.getFlowSchema(), "");
                        hasSchema = true;
                    } catch (Exception e) {
                        // If schema routing fails, fall back to normal topic page
                        SubjectDetailActivity.startNormalPage(v.getContext(), topicName, "feed_topic");
                        // hasSchema is set on both branches so the normal page below is not opened
                        // a second time.
                        hasSchema = true;
                    }
                    break;
                }
            }
        }

        // Normal topic page
        if (!hasSchema) {
            // Reached when nothing matched, including when recoTopics is empty.
            SubjectDetailActivity.startNormalPage(v.getContext(), topicName, "feed_topic");
        }
    }

    /**
     * Load private file from OSS by key
     *
     * @param key      OSS file key
     * @param fileType File server type
     * @param callback Callback with loaded file
     */
    public static void loadFile(String key, OssFileServerType fileType, final Action1<File> callback) {
        // The private URL is resolved asynchronously. FileCallbackListener then downloads it
        // through Glide and calls callback with the File, or with null when the load fails.
        OssManager.getPrivateUrl(fileType, key, FileCallbackListener.of(callback));
    }

    /**
     * Set click listener with 1 second throttle
     *
     * @param v        Target view
     * @param callback Click callback
     */
    public static void setThrottledClickListener(View v, final Action1<Void> callback) {
        // A null view or callback leaves the view without any listener.
        if (v == null || callback == null) {
            return;
        }
        // throttleFirst delivers the first click of each one-second window and drops the rest.
        // Clicks at 0 ms, 300 ms and 1200 ms call the callback at 0 and 1200.
        RxView.clicks(v)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new FlowSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        callback.call(null);
                    }
                });
    }

    /**
     * Set click listener with custom throttle duration
     *
     * @param v        Target view
     * @param duration Throttle duration in milliseconds
     * @param callback Click callback
     */
    public static void setIntervalClickListener(View v, long duration, final Action1<Void> callback) {
        // Same as the one-second version, but the window length is given in milliseconds.
        if (v == null || callback == null) {
            return;
        }
        RxView.clicks(v)
                .throttleFirst(duration, TimeUnit.MILLISECONDS)
                .subscribe(new FlowSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        callback.call(null);
                    }
                });
    }

    /**
     * Apply title text style (dark, bold, 16sp)
     *
     * @param textView Target TextView
     */
    public static void applyTitleStyle(TextView textView) {
        textView.setTextColor(ResourceUtils.getColor(R.color.dark));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // TextView.setTextSize with a plain float is read as sp, so this scales with the user's
        // font size.
        textView.setTextSize(16);
    }

    /**
     * Apply body text style (cool grey, normal, 14sp)
     *
     * @param textView Target TextView
     */
    public static void applyBodyStyle(TextView textView) {
        textView.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(14);
    }

    /**
     * Create a full-width Space with the given height
     *
     * @param dp Height in dp
     * @return Space view
     */
    public static Space createSpace(int dp) {
        // The view is created on the application context, with a height converted from dp.
        Space space = new Space(ContextHolder.getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPxFromApp(dp)));
        return space;
    }

    @NonNull
    public static LinearLayout.LayoutParams createMatchWidthLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Capture View as Bitmap
     * 
     * @param view View to capture
     * @return Bitmap or null
     */
    public static Bitmap captureViewBitmap(View view) {
        // Returns null if anything in the capture throws.
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            // The cache bitmap is copied so that the result stays valid after the cache is turned
            // off on the next line.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Capture WebView as Bitmap
     * 
     * @param webView WebView to capture
     * @return Bitmap or null
     */
    public static Bitmap captureWebViewBitmap(WebView webView) {
        Bitmap bmp = null;
        try {
            // The height is the content height scaled by the zoom, rounded by adding 0.5 before
            // truncating. For example, scale 2.0 and content height 1000 give 2000 pixels.
            float scale = webView.getScale();
            // RGB_565 uses two bytes per pixel, half of ARGB_8888, which matters because full web
            // pages can be very tall.
            bmp = Bitmap.createBitmap(webView.getWidth(), (int) (scale * webView.getContentHeight() + 0.5),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            webView.draw(canvas);
        } catch (OutOfMemoryError memoryError) {
            memoryError.printStackTrace();
            // On OutOfMemoryError it falls back to a drawing-cache capture, which only covers the
            // view's own size.
            bmp = captureViewBitmap(webView);
        }
        return bmp;
    }

    /**
     * Set view size (width and height)
     * 
     * @param view   Target view
     * @param width  Width in pixels
     * @param height Height in pixels
     */
    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, or reading them throws NullPointerException;
        // the same holds for the other setters below.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Set view width
     * 
     * @param view  Target view
     * @param width Width in pixels
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Width of one item in a two-column grid: the screen width minus 24dp, halved with integer
     * division. With a 1080px screen at density 3, this is (1080 − 72) / 2 = 504. It is computed
     * once when the class loads.
     */
    private static final int itemWidth = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(24)) / 2;
    /**
     * Upper height limit, 4/3 of the item width; 672 for a 504 item width.
     */
    private static final int maxItemHeight = itemWidth * 4 / 3;
    /**
     * Lower limit for non-photo feeds, 3/4 of the item width; 378 for a 504 item width.
     */
    private static final int minItemHeight = itemWidth * 3 / 4;

    /**
     * 设置控件的高度, 高度不超过宽度的4/3
     * 
     * @param view   要设置高度的view
     * @param height 要设置的高度
     */
    public static void setViewHeightClamped(View view, int height) {
        // Clamps the height between the item width and maxItemHeight. With width 504: 800 becomes
        // 672, 400 becomes 504, and 600 stays 600.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (height >= maxItemHeight) {
            params.height = maxItemHeight;
        } else if (height <= itemWidth) {
            params.height = itemWidth;
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置Feed图片的高度
     * 非图片类型的feed 高度不少于宽度的3/4
     * 
     * @param view       图片View
     * @param height     要设置的高度
     * @param feedEntity Feed实体
     */
    public static void setFeedImageHeight(View view, int height, ItemFeedDataEntity feedEntity,
            boolean isExposusred) {
        // Only non-photo feeds at or below minItemHeight get exactly that height; every other case
        // goes through the clamp. With width 504, a non-photo height of 300 gives 378, a non-photo
        // height of 450 gives 504, and a photo height of 300 gives 504.
        if (FeedListType.getTypeByValue(feedEntity.getFeedType()) != FeedListType.FEED_PHOTO_TYPE
                && height <= minItemHeight) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = minItemHeight;
            view.setLayoutParams(params);
        } else {
            setViewHeightClamped(view, height);
        }
    }

    /**
     * Simple height setter without aspect-ratio limits
     * 
     * @param view   Target view
     * @param height Height in pixels
     */
    public static void setViewHeight(View view, int height) {
        // No clamping; the value is set exactly as given.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Collects the mention infos held in the edit text's range manager. It returns null, never an
     * empty list, when there are no ranges or nothing converts.
     */
    public static List<ItemPrepareSendFeedData.AtFriendInfo> getAtFriendInfos(MentionEditText editText) {
        List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfos = new ArrayList<>();
        MentionRangeManager mentionRangeManager = editText.getRangeManager();
        if (mentionRangeManager == null || ObjectUtils.isEmpty2(mentionRangeManager.getRanges())) {
            return null;
        }

        // The order matters: each cast relies on the filter before it, so moving a step would
        // throw ClassCastException. Observable.from over a list with no scheduler emits
        // synchronously, so atFriendInfos is filled before the return below.
        Observable.from(mentionRangeManager.getRanges())
                .filter(AtFriendTagFilter.getInstance())
                .map(AtFriendTagCast.getInstance())
                .filter(AtFriendTagCheck.getInstance())
                .map(AtFriendTagConvert.getInstance())
                .toList()
                .subscribe(new FlowSubscriber<List<ItemPrepareSendFeedData.AtFriendInfo>>() {
                    @Override
                    public void onNext(List<ItemPrepareSendFeedData.AtFriendInfo> atFriendInfoList) {
                        // toList emits one list, which holds every converted info.
                        atFriendInfos.addAll(atFriendInfoList);
                    }
                });
        return ObjectUtils.isEmpty2(atFriendInfos) ? null : atFriendInfos;
    }

    // ==================== DisplayMetrics Utilities ====================

    /**
     * 读取 assets 下的文本文件（UTF-8），读取失败时返回空字符串
     */
    public static String readAssetText(String fileName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = ContextHolder.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only after the whole file is read, so a multibyte UTF-8
            // character split across two 4096-byte chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a missing asset, yields "" instead of throwing.
            return "";
        }
    }

    public static int dpToPx(float dp) {
        // Uses the density from the app resources and rounds to the nearest pixel. At density 3,
        // 10dp gives 30 and 0.5dp gives 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2()));
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    /**
     * 视频显示区域的最大宽度：屏幕宽
     */
    public static int getMaxVideoWidth() {
        return ViewUtils.getAppScreenWidth();
    }

    /**
     * 视频显示区域的最大高度：宽的 1.25 倍（竖视频最高比例）
     */
    public static int getMaxVideoHeight() {
        // Truncated to int; a 1080px width gives 1350.
        return (int) (ViewUtils.getAppScreenWidth() * 1.25F);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return AppResources.getResources2().getDisplayMetrics();
    }

    public static boolean isActivityAlive(FragmentActivity activity) {
        // Only isFinishing is checked; a null activity counts as not alive.
        return activity != null && !activity.isFinishing();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // The exact inverse of isActivityAlive, with null counted as destroyed.
        return activity == null || activity.isFinishing();
    }

    /**
     * 获取当前显示的图片URL
     */
    public static String getCurrentPhoto(ItemFeedDataEntity feedDataEntity) {
        // Returns the photo at the display index when that index is no greater than the last
        // position; otherwise it returns "". The entity itself must be non-null.
        if (ObjectUtils.isNotEmpty(feedDataEntity.getFeedPhotos()) &&
                feedDataEntity.getFeedPhotoDisIndex() <= feedDataEntity.getFeedPhotos().size() - 1) {
            return feedDataEntity.getFeedPhotos().get(feedDataEntity.getFeedPhotoDisIndex()).getPhoto();
        } else {
            return "";
        }
    }

    /**
     * 获取当前显示的品牌标签
     */
    public static List<ItemFeedDataEntity.BrandTag> getCurrentPhotoBrands(ItemFeedDataEntity feedDataEntity) {
        List<ItemFeedDataEntity.BrandTag> brands = null;
        // Photo feeds with a valid index use that photo's brands. Any other case, including a
        // photo feed with an out-of-range index, falls back to the video's brands, and it returns
        // null when there is no video.
        if (FeedListType.getTypeByValue(feedDataEntity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE &&
                ObjectUtils.isNotEmpty(feedDataEntity.getFeedPhotos()) &&
                feedDataEntity.getFeedPhotoDisIndex() <= feedDataEntity.getFeedPhotos().size() - 1) {
            brands = feedDataEntity.getFeedPhotos().get(feedDataEntity.getFeedPhotoDisIndex()).getFeedBrands();
        } else if (feedDataEntity.getFeedVod() != null) {
            brands = feedDataEntity.getFeedVod().getBrands();
        }
        return brands;
    }

    /**
     * 判断高度是否小于最小高度
     */
    public static boolean isBelowMinHeight(int height) {
        // The comparison is strict, so exactly minItemHeight returns false, while
        // setFeedImageHeight treats that same value as at the minimum.
        return height < minItemHeight;
    }
}
