/*
 * Maps a banner's numeric model type (1 to 5) to a screen launch from ContextHolder's context.
 * Each constant overrides exactly one of the four launch overloads, and the base overloads are
 * empty, so calling a form the constant does not override does nothing. For example,
 * item_feed.launch(42L) opens nothing, because item_feed only overrides the (long, String) form.
 * topic_detail shares launch(String) with music_detail and tags its opening with the fixed source
 * city_banner.
 */
package com.lorrofen.flow.schema;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.search.activity.MusicFeedDetailActivity;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

/**
 * banner 模块跳转模型
 */
public enum BannerModelType {

    user_profile(1) {
        @Override
        public void launch(long userId) {
            UserProfileActivity.startWithUserId(ContextHolder.getContext(), userId);
        }
    },

    item_feed(2) {
        @Override
        public void launch(long feedId, String headTitle) {
            // The page title is the text_picture string; headTitle is passed separately, and the
            // source is tagged BANNER.
            FeedDetailListPageActivity.startFeedDetailList(ContextHolder.getContext(),
                    ResourceUtils.getString(R.string.text_picture), headTitle,
                    feedId, FeedDetailListPageActivity.FromPageType.BANNER);
        }
    },

    music_detail(3) {
        @Override
        public void launch(String musicId) {
            MusicFeedDetailActivity.start(ContextHolder.getContext(), musicId);
        }

    },

    topic_detail(4) {
        @Override
        public void launch(String topicName) {
            SubjectDetailActivity.startActivePage(ContextHolder.getContext(), topicName, "city_banner");
        }
    },

    start_rank(5) {
        @Override
        public void launch(String rankName, int subRankId) {
            StarRankDetailTabActivity.start(ContextHolder.getContext(), rankName, subRankId);
        }
    };


    /**
     * modelType is the numeric code returned by getModelType. Nothing in this enum maps a code
     * back to a constant.
     */
    BannerModelType(int modelType) {
        this.modelType = modelType;
    }


    private int modelType;


    public int getModelType() {
        return modelType;
    }

    public void launch(long feedId, String headTitle) {
    }

    public void launch(long userId) {
    }

    public void launch(String musicId) {
    }

    public void launch(String rankNameId, int subRankId) {
    }
}
