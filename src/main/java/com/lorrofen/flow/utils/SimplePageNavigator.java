/*
 * Opens SimplePageActivity with a Bundle whose integer key_simple_page_value, taken from
 * SimpleNavigationPage, picks the page to show. The rest of the Bundle carries page-specific
 * extras such as a title, source tags or ids. Methods with no Activity or Fragment use the
 * bundle-only start. The school-search methods start from an Activity with 182 and then set a
 * bottom slide-in transition, and openUnreadNotice starts from a Fragment with 341. Keys are
 * repeated string literals, so each must be spelled exactly as where the page reads it.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.activity.SimplePageActivity;

public class SimplePageNavigator {

    /**
     * 打开品牌
     */
    public static void openBrandFeedDetail(String title){
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.BRAND_FEED_DETAIL.getValue());
        bundle.putString("key_simple_page_title", title);
        // The same title string is stored twice, once as the page title and once as the brand
        // name.
        bundle.putString("params_name_brand", title);
        SimplePageActivity.start(bundle);
    }

    /**
     * 打开搜索学校
     */
    public static void openSearchUserSchool(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.SEARCH_USER_SCHOOL.getValue());
        SimplePageActivity.start(activity, bundle, 182);
        // overridePendingTransition has to follow the start call directly for it to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_stay);
    }

    /**
     * 打开搜索学校
     */
    public static void openSearchUserSchoolFromBottom(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.SEARCH_USER_SCHOOL.getValue());
        // This matches openSearchUserSchool except for the added key_slide_in_from_bottom flag.
        bundle.putBoolean("key_slide_in_from_bottom", true);
        SimplePageActivity.start(activity, bundle, 182);
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_stay);
    }

    /**
     * 打开推荐校友
     */
    public static void openRecommendSchoolMate(int from) {
        Bundle bundle = new Bundle();
        // The three recommend-school-mate methods differ only in extras: stem-from is 1, 2 or 4
        // and source type is 25, 24 or 25. Only this one passes the caller's from value and leaves
        // swipe-back unset.
        bundle.putInt("key_school_mate_stem_from", 1);
        bundle.putInt("key_school_mate_show_school_count_header", from);
        bundle.putInt("params_name_source_type", 25);
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.RECOMMEND_SCHOOL_MATE.getValue());
        bundle.putBoolean("key_override_pending_transition", true);
        SimplePageActivity.start(bundle);
    }

    /**
     * 打开推荐校友
     */
    public static void openRecommendSchoolMateFrom(String source , String prepage) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_school_mate_stem_from", 2);
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.RECOMMEND_SCHOOL_MATE.getValue());
        bundle.putBoolean("key_swipe_back_enable", false);
        bundle.putBoolean("key_override_pending_transition", true);
        bundle.putInt("params_name_source_type", 24);
        bundle.putString("source", source);
        bundle.putString("prepage", prepage);
        SimplePageActivity.start(bundle);
    }

    /**
     * Same bundle as openRecommendSchoolMateFrom but without source and prepage, and with
     * stem-from 4 and source type 25.
     */
    public static void openRecommendSchoolMateDefault() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_school_mate_stem_from", 4);
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.RECOMMEND_SCHOOL_MATE.getValue());
        bundle.putBoolean("key_swipe_back_enable", false);
        bundle.putBoolean("key_override_pending_transition", true);
        bundle.putInt("params_name_source_type", 25);
        SimplePageActivity.start(bundle);
    }

    /**
     * 打开通讯录好友
     */
    public static void openContactsFriend(){
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.CONTACTS_FRIEND.getValue());
        // The title comes from the enum entry, so callers cannot set it.
        bundle.putString("key_simple_page_title", SimpleNavigationPage.CONTACTS_FRIEND.getTitle());
        SimplePageActivity.start(bundle);
    }

    /**
     * 打开推荐同道页面
     */
    public static void openRecommendTalent(String source,String prepage){
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.RECOMMEND_TALENT.getValue());
        bundle.putBoolean("key_swipe_back_enable", false);
        bundle.putBoolean("key_override_pending_transition", true);
        // This follows the openRecommendSchoolMateFrom pattern with source type 29: swipe-back
        // off, pending-transition override on, and the caller's source and prepage.
        bundle.putInt("params_name_source_type", 29);
        bundle.putString("source",source);
        bundle.putString("prepage",prepage);
        SimplePageActivity.start(bundle);
    }

    /**
     * 打开地理位置活跃用户
     */
    public static void openLocationActivePeople(String targetId, String placeName){
        Bundle bundle = new Bundle();
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.LOCATION_ACTIVE_PEOPLE.getValue());
        bundle.putString("key_simple_page_title", SimpleNavigationPage.LOCATION_ACTIVE_PEOPLE.getTitle());
        bundle.putString("key_place_id", targetId);
        bundle.putString("key_place_name", placeName);
        SimplePageActivity.start(bundle);

        // The page-entry statistic is reported on each call, right after the start request.
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_LOCATION_ACTIVE_PEOPLE_PAGE, PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    /**
     * 打开红点消息
     */
    public static void openUnreadNotice(Fragment fragment, String title, String unreadType){
        Bundle bundle = new Bundle();
        bundle.putString("key_simple_page_title", title);
        bundle.putInt("key_simple_page_value", SimpleNavigationPage.NOTICE_MESSAGE_UNREAD.getValue());
        bundle.putString("key_unread_message_model", unreadType);
        // A Fragment starts this page, with 341 as the code, and the title and unread type come
        // from the caller.
        SimplePageActivity.start(fragment, bundle, 341);
    }

}
