/*
 * Opens the friend discovery page. Callers build a FindFriendBean through newBuilder and its
 * chained setters, and startFindFriend copies the bean's four fields into three bundle ints and
 * one long. onCreate installs a FindFriendFragment, and activity results are forwarded to it. The
 * title bar is turned off, though a title text is still supplied.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.FindFriendFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 朋友发现页
 */
public class FindFriendActivity extends BaseSwipeBackActivity {

    /**
     * findFriendBean must not be null. Its package-private fields are read directly, which works
     * because the bean is nested in this class.
     */
    public static void startFindFriend(Context mContext, FindFriendBean findFriendBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_extra_page_type", findFriendBean.pageType);
        bundle.putLong("key_extra_profile_UserId", findFriendBean.profileUserId);
        bundle.putInt("key_extra_recommend_user_type", findFriendBean.recommendUserType);
        bundle.putInt("key_extra_parent_type", findFriendBean.parentType);
        ActivityLauncher.startContextActivityWithBundle(mContext, FindFriendActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FindFriendFragment) Fragment.instantiate(this, FindFriendFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_find_friend);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment after the base class has handled it. The null
        // check skips this when onCreate has not assigned a fragment.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds the four launch values in package-private fields. Its constructor is package-private
     * too, so code outside this package gets a bean only through newBuilder.
     */
    public static class FindFriendBean {
        int recommendUserType;
        int parentType;
        long profileUserId;
        //页面类型
        int pageType;

        FindFriendBean(int recommendUserType, int parentType, long profileUserId, int pageType) {
            this.recommendUserType = recommendUserType;
            this.parentType = parentType;
            this.profileUserId = profileUserId;
            this.pageType = pageType;
        }

        public static FindFriendBean.FindFriendBeanBuilder newBuilder() {
            return new FindFriendBean.FindFriendBeanBuilder();
        }

        /**
         * Each setter returns the builder for chaining, and any value never set stays 0 in the
         * built bean. For example, newBuilder().setPageType(3).build() yields pageType 3 and
         * profileUserId 0.
         */
        public static class FindFriendBeanBuilder {
            private int recommendUserType;

            private int parentType;

            private long profileUserId;

            private int pageType;

            FindFriendBeanBuilder() {
            }

            public FindFriendBean.FindFriendBeanBuilder setRecommendUserType(int recommendUserType) {
                this.recommendUserType = recommendUserType;
                return this;
            }

            public FindFriendBean.FindFriendBeanBuilder setProfileUserId(long profileUserId) {
                this.profileUserId = profileUserId;
                return this;
            }

            public FindFriendBean.FindFriendBeanBuilder setParentType(int parentType) {
                this.parentType = parentType;
                return this;
            }

            public FindFriendBean.FindFriendBeanBuilder setPageType(int pageType) {
                this.pageType = pageType;
                return this;
            }

            @Override
            public String toString() {
                // Lists the builder's current values, not those of any bean built from it.
                return "FindFriendActivity.FindFriendBean.FindFriendBeanBuilder(recommendUserType=" + this.recommendUserType + ", parentType=" + this.parentType + ", profileUserId=" + this.profileUserId + ", pageType=" + this.pageType + ")";
            }

            /**
             * Each call makes a new bean from the current values, so one builder can produce
             * several beans.
             */
            public FindFriendBean build() {
                return new FindFriendBean(this.recommendUserType, this.parentType, this.profileUserId, this.pageType);
            }
        }
    }
}
