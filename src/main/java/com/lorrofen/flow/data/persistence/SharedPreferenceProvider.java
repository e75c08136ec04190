/*
 * Holds one lazily created instance of each preference-backed data provider, built on first
 * request, and offers one call that resets most of them. Every getter is synchronized on this
 * object, so the null check and the construction run as one step and all callers share the same
 * provider. clearAll goes through those getters, so a provider that has not been used yet is first
 * created and then emptied. Only the splash ad provider receives the release flag.
 */
package com.lorrofen.flow.data.persistence;

import android.content.Context;

import com.lorrofen.flow.data.persistence.provider.AppConfigDataProvider;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.data.persistence.provider.BannerDataProvider;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.persistence.provider.CommentRequestDataProvider;
import com.lorrofen.flow.data.persistence.provider.ContactFriendDataProvider;
import com.lorrofen.flow.data.persistence.provider.EditProfileDataProvider;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.data.persistence.provider.FeedVideoDataProvider;
import com.lorrofen.flow.data.persistence.provider.FollowGuideRecommendDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.LikeTipDataProvider;
import com.lorrofen.flow.data.persistence.provider.LiveDataProvider;
import com.lorrofen.flow.data.persistence.provider.MessageDataProvider;
import com.lorrofen.flow.data.persistence.provider.MusicHistoryRecordDataProvider;
import com.lorrofen.flow.data.persistence.provider.NIMInfoDataProvider;
import com.lorrofen.flow.data.persistence.provider.NotificationRedDotDataProvider;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.data.persistence.provider.ProfileShareProvider;
import com.lorrofen.flow.data.persistence.provider.PushDataProvider;
import com.lorrofen.flow.data.persistence.provider.RichDataProvider;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider;
import com.lorrofen.flow.data.persistence.provider.SplashAdDataProvider;
import com.lorrofen.flow.data.persistence.provider.StatisticsDataProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;

public class SharedPreferenceProvider {

    /**
     * Each provider field below starts null and is set once by its getter; nothing in this class
     * sets one back to null, so a provider lives as long as this object.
     */
    private UserInfoDataProvider userInfoDataProvider;

    private ProfileShareProvider profileShareProvider;

    private SettingPageDataProvider settingPageDataProvider;

    private NIMInfoDataProvider nimInfoDataProvider;

    private MessageDataProvider messageDataProvider;

    private HomePageDataProvider homePageDataProvider;

    private MusicHistoryRecordDataProvider musicHistoryRecordDataProvider;

    private PrepareSendFeedDataProvider prepareSendFeedDataProvider;

    private RichDataProvider richDataProvider;

    private LiveDataProvider liveDataProvider;

    private CommentDataProvider commentDataProvider;

    private PushDataProvider pushDataProvider;

    private FeedVideoDataProvider feedVideoDataProvider;

    private AppConfigDataProvider appConfigDataProvider;

    private SplashAdDataProvider splashAdDataProvider;

    private BannerDataProvider bannerDataProvider;

    private StatisticsDataProvider statisticsDataProvider;

    private AppGuideDataProvider appGuideDataProvider;

    private LikeTipDataProvider likeTipDataProvider;

    private EmojiUsedDataProvider emojiUsedDataProvider;

    private CommentRequestDataProvider commentRequestDataProvider;

    private ContactFriendDataProvider contactFriendDataProvider;

    private NotificationRedDotDataProvider notificationRedDotDataProvider;

    private EditProfileDataProvider editProfileDataProvider;

    private FollowGuideRecommendDataProvider followGuideRecommendDataProvider;

    private SearchAboutDataProvider searchAboutDataProvider;

    /**
     * Application context taken in the constructor; every provider built here except
     * ProfileShareProvider receives it.
     */
    private final Context context;

    /**
     * Passed only to SplashAdDataProvider; no other code here reads it.
     */
    private final boolean isRelease;

    /**
     * Stores getApplicationContext so that the held reference does not keep a shorter-lived
     * context, such as an Activity, alive for the lifetime of this object; a null context throws a
     * NullPointerException here.
     */
    public SharedPreferenceProvider(Context context, boolean isRelease) {
        this.context = context.getApplicationContext();
        this.isRelease = isRelease;
    }

    /**
     * Eighteen providers are emptied through their own clearAll. The home page provider is not
     * cleared; only one of its values is reset and saved. The profile share, message, music
     * history, app config, splash ad, app guide and emoji providers are not touched, so their
     * stored data survives this call. The method holds no lock itself: each getter locks only
     * while it looks up or creates its provider, so another thread can use a provider between
     * these steps.
     */
    public void clearAll() {
        getNimInfoDataProvider().clearAll();
        getUserInfoDataProvider().clearAll();
        getSettingPageDataProvider().clearAll();
        getPrepareSendFeedDataProvider().clearAll();
        getRichDataProvider().clearAll();
        getLiveDataProvider().clearAll();
        getBannerDataProvider().clearAll();
        getCommentDataProvider().clearAll();
        getPushDataProvider().clearAll();
        getFeedVideoDataProvider().clearAll();
        getStatisticsDataProvider().clearAll();
        getCommentRequestDataProvider().clearAll();
        getContactFriendDataProvider().clearAll();
        getNotificationRedDotDataProvider().clearAll();
        getEditProfileDataProvider().clearAll();
        getLikeTipDataProvider().clearAll();
        getFollowGuideRecommendDataProvider().clearAll();
        // 清除精选身份地理位置
        getHomePageDataProvider().setCacheVipSelectLocation(null);
        getHomePageDataProvider().saveData();

        getSearchAboutDataProvider().clearAll();
    }

    /**
     * Pattern used by every getter below: the first call builds and caches the provider, and later
     * calls return the cached one. synchronized keeps two threads from both seeing null and
     * building two instances. This provider is the only one built without a context.
     */
    public synchronized ProfileShareProvider getProfileShareProvider() {
        if (profileShareProvider == null)
            profileShareProvider = new ProfileShareProvider();
        return profileShareProvider;
    }

    /**
     * Receives the stored application context, never the context first passed to this class.
     */
    public synchronized UserInfoDataProvider getUserInfoDataProvider() {
        if (userInfoDataProvider == null)
            userInfoDataProvider = new UserInfoDataProvider(context);
        return userInfoDataProvider;
    }

    public synchronized NIMInfoDataProvider getNimInfoDataProvider() {
        if (nimInfoDataProvider == null)
            nimInfoDataProvider = new NIMInfoDataProvider(context);
        return nimInfoDataProvider;
    }

    /**
     * clearAll does not include this provider, so its stored data is kept.
     */
    public synchronized MessageDataProvider getMessageDataProvider() {
        if (messageDataProvider == null)
            messageDataProvider = new MessageDataProvider(context);
        return messageDataProvider;
    }

    /**
     * The only provider that clearAll saves through saveData instead of clearing.
     */
    public synchronized HomePageDataProvider getHomePageDataProvider() {
        if (homePageDataProvider == null)
            homePageDataProvider = new HomePageDataProvider(context);
        return homePageDataProvider;
    }

    public synchronized MusicHistoryRecordDataProvider getMusicHistoryRecordDataProvider() {
        if (musicHistoryRecordDataProvider == null)
            musicHistoryRecordDataProvider = new MusicHistoryRecordDataProvider(context);
        return musicHistoryRecordDataProvider;
    }

    public synchronized PushDataProvider getPushDataProvider() {
        if (pushDataProvider == null)
            pushDataProvider = new PushDataProvider(context);
        return pushDataProvider;
    }

    public synchronized CommentDataProvider getCommentDataProvider() {
        if (commentDataProvider == null)
            commentDataProvider = new CommentDataProvider(context);
        return commentDataProvider;
    }

    public synchronized FeedVideoDataProvider getFeedVideoDataProvider() {
        if (feedVideoDataProvider == null)
            feedVideoDataProvider = new FeedVideoDataProvider(context);
        return feedVideoDataProvider;
    }

    public synchronized SettingPageDataProvider getSettingPageDataProvider() {
        if (settingPageDataProvider == null)
            settingPageDataProvider = new SettingPageDataProvider(context);
        return settingPageDataProvider;
    }

    public synchronized PrepareSendFeedDataProvider getPrepareSendFeedDataProvider() {
        if (prepareSendFeedDataProvider == null)
            prepareSendFeedDataProvider = new PrepareSendFeedDataProvider(context);
        return prepareSendFeedDataProvider;
    }

    public synchronized RichDataProvider getRichDataProvider() {
        if (richDataProvider == null)
            richDataProvider = new RichDataProvider(context);
        return richDataProvider;
    }

    public synchronized LiveDataProvider getLiveDataProvider() {
        if (liveDataProvider == null)
            liveDataProvider = new LiveDataProvider(context);
        return liveDataProvider;
    }

    /**
     * clearAll never touches this provider, so its stored configuration survives that call.
     */
    public synchronized AppConfigDataProvider getAppConfigDataProvider() {
        if (appConfigDataProvider == null)
            appConfigDataProvider = new AppConfigDataProvider(context);
        return appConfigDataProvider;
    }

    /**
     * The only getter that passes isRelease; the flag is fixed when this object is built, and the
     * provider is created once, so the value it sees cannot change afterwards.
     */
    public synchronized SplashAdDataProvider getSplashAdDataProvider() {
        if (splashAdDataProvider == null)
            splashAdDataProvider = new SplashAdDataProvider(context, isRelease);
        return splashAdDataProvider;
    }

    public synchronized BannerDataProvider getBannerDataProvider() {
        if (bannerDataProvider == null)
            bannerDataProvider = new BannerDataProvider(context);
        return bannerDataProvider;
    }

    public synchronized AppGuideDataProvider getAppGuideDataProvider() {
        if (appGuideDataProvider == null)
            appGuideDataProvider = new AppGuideDataProvider(context);
        return appGuideDataProvider;
    }

    public synchronized LikeTipDataProvider getLikeTipDataProvider() {
        if (likeTipDataProvider == null)
            likeTipDataProvider = new LikeTipDataProvider(context);
        return likeTipDataProvider;
    }

    public synchronized EmojiUsedDataProvider getEmojiUsedDataProvider() {
        if (emojiUsedDataProvider == null)
            emojiUsedDataProvider = new EmojiUsedDataProvider(context);
        return emojiUsedDataProvider;
    }

    public synchronized CommentRequestDataProvider getCommentRequestDataProvider() {
        if (commentRequestDataProvider == null)
            commentRequestDataProvider = new CommentRequestDataProvider(context);
        return commentRequestDataProvider;
    }

    public synchronized ContactFriendDataProvider getContactFriendDataProvider() {
        if (contactFriendDataProvider == null) {
            contactFriendDataProvider = new ContactFriendDataProvider(context);
        }
        return contactFriendDataProvider;
    }

    public synchronized StatisticsDataProvider getStatisticsDataProvider() {
        if (statisticsDataProvider == null)
            statisticsDataProvider = new StatisticsDataProvider(context);
        return statisticsDataProvider;
    }

    public synchronized NotificationRedDotDataProvider getNotificationRedDotDataProvider() {
        if (notificationRedDotDataProvider == null)
            notificationRedDotDataProvider = new NotificationRedDotDataProvider(context);
        return notificationRedDotDataProvider;
    }

    public synchronized EditProfileDataProvider getEditProfileDataProvider() {
        if (editProfileDataProvider == null)
            editProfileDataProvider = new EditProfileDataProvider(context);
        return editProfileDataProvider;
    }

    public synchronized FollowGuideRecommendDataProvider getFollowGuideRecommendDataProvider() {
        if (followGuideRecommendDataProvider == null)
            followGuideRecommendDataProvider = new FollowGuideRecommendDataProvider(context);
        return followGuideRecommendDataProvider;
    }

    /**
     * Cleared last in clearAll, after the home page value has been saved.
     */
    public synchronized SearchAboutDataProvider getSearchAboutDataProvider() {
        if (searchAboutDataProvider == null)
            searchAboutDataProvider = new SearchAboutDataProvider(context);
        return searchAboutDataProvider;
    }
}
