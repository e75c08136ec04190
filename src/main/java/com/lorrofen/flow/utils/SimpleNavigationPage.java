/*
 * Maps integer codes to pages, each with a title and the fragment class that shows it, so a stored
 * code can be turned back into a page. Titles are read through ResourceUtils once, when the enum
 * first loads, and five of the seven are empty. getPageByValue looks a code up by scanning the
 * constants in order.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.main.fragment.BrandDetailFragment;
import com.lorrofen.flow.main.fragment.ContactFriendFragment;
import com.lorrofen.flow.main.fragment.LocationActivePeopleFragment;
import com.lorrofen.flow.main.fragment.RecommendSchoolMateFragment;
import com.lorrofen.flow.main.fragment.RecommendTalentFragment;
import com.lorrofen.flow.main.fragment.SearchUserSchoolFragment;
import com.lorrofen.flow.userprofile.fragment.NoticeMessageUnReadFragment;

public enum SimpleNavigationPage {

    /**
     * Codes run 1 to 7 with no repeats, so a lookup by value matches at most one page.
     */
    SEARCH_USER_SCHOOL(1, "", SearchUserSchoolFragment.class),
    RECOMMEND_SCHOOL_MATE(2, "", RecommendSchoolMateFragment.class),
    BRAND_FEED_DETAIL(3, "", BrandDetailFragment.class),
    RECOMMEND_TALENT(4, "", RecommendTalentFragment.class),
    /**
     * The string is resolved once when the enum class initializes, not on each getTitle call.
     */
    CONTACTS_FRIEND(5, ResourceUtils.getString(R.string.text_contact_friend), ContactFriendFragment.class),
    LOCATION_ACTIVE_PEOPLE(6, ResourceUtils.getString(R.string.text_on_here_active_people), LocationActivePeopleFragment.class),
    NOTICE_MESSAGE_UNREAD(7, "", NoticeMessageUnReadFragment.class);

    private final int value;
    private final String title;
    private final Class<?> clz;

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    SimpleNavigationPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    /**
     * Linear scan over the seven constants. For example, 5 returns CONTACTS_FRIEND, while 0 or 8
     * returns null, which callers must handle.
     */
    public static SimpleNavigationPage getPageByValue(int value) {
        for (SimpleNavigationPage page : values()) {
            if (page.getValue() == value) {
                return page;
            }
        }
        return null;
    }
}
