/*
 * Handles the "beep" host by choosing a Bibi page from the "page" query value: the school or city
 * tab of the Bibi main page, a single feed detail, or a topic feed list. When the feed or topic
 * details are missing, it falls back to the school tab, and an unknown or absent page opens the
 * main page with no tab chosen. All query values, including the decoded topic, are read before the
 * page is chosen.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.bibi.activity.ItemSchoolBibiFeedDetailActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiFeedListActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiMainActivity;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

import java.net.URLDecoder;

public class SchoolBibiSchemaHandler extends SingleHostSchemaHandler {

    public SchoolBibiSchemaHandler() {
        super("beep");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        Page page = Page.get(getQueryValue(uri, "page"));
        String feedId = getQueryValue(uri, "feed_id");
        String commentId = getQueryValue(uri, "comment_id");
        String topicName = "";
        try {
            // Any failure here, such as a missing topic making decode throw, is logged and leaves
            // the empty default.
            topicName = URLDecoder.decode(getQueryValue(uri, "topic"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A value such as page=xyz, or no page at all, lands here.
        if (page == null) {
            SchoolBibiMainActivity.start(ContextHolder.getContext());
            return;
        }
        switch (page) {
            case SCHOOL:
                SchoolBibiMainActivity.startWithTab(ContextHolder.getContext(), Page.SCHOOL.getPageText());
                break;
            case CITY:
                SchoolBibiMainActivity.startWithTab(ContextHolder.getContext(), Page.CITY.getPageText());
                break;
            case FEED:
                if (TextUtils.isEmpty(feedId)) {
                    // A feed page without a feed_id behaves like page=school.
                    SchoolBibiMainActivity.startWithTab(ContextHolder.getContext(), Page.SCHOOL.getPageText());
                } else {
                    // commentId may be absent and is forwarded as read.
                    ItemSchoolBibiFeedDetailActivity.start(ContextHolder.getContext(), feedId, commentId, false);
                }
                break;
            case TOPIC:
                if (TextUtils.isEmpty(topicName)) {
                    SchoolBibiMainActivity.startWithTab(ContextHolder.getContext(), Page.SCHOOL.getPageText());
                } else {
                    SchoolBibiFeedListActivity.startWithTopic(ContextHolder.getContext(), BibiFeedListType.TOPIC_DETAIL, topicName);
                }
                break;
        }

    }

    private enum Page {
        SCHOOL("school"),
        CITY("city"),
        TOPIC("topic"),
        FEED("feed");

        private String pageText;

        public String getPageText() {
            return pageText;
        }

        Page(String pageText) {
            this.pageText = pageText;
        }

        /**
         * Matching is exact and case-sensitive, so "School" returns null. A null text also returns
         * null, because equals is called on the constant's text.
         */
        public static Page get(String text) {
            for (Page page : values()) {
                if (page.getPageText().equals(text)) {
                    return page;
                }
            }
            return null;
        }
    }
}
