/*
 * Shows one topic, picking its fragment from an integer page origin in the launch bundle and
 * wiring the header's right icon to suit that fragment. The static start methods fill the bundle.
 * onCreate reads the origin and sf, places the fragment, then binds the icon either through the
 * fragment itself or through a one-second throttled click stream that calls the static click
 * handlers. Touch events go to the home and active fragments before normal dispatch, and activity
 * results reach the home fragment. Opening the page reports an enter event with the topic name and
 * sf.
 */
package com.lorrofen.flow.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.subject.fragement.SubjectActiveFragment;
import com.lorrofen.flow.subject.fragement.SubjectDetailsNewFragment;
import com.lorrofen.flow.subject.fragement.SubjectHomeFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectDetailActivity extends BaseSwipeBackActivity {

    /**
     * Holds the last title built by getTitleText, with its '#' and trailing space but before
     * truncation, and stays null until getTitleText has run.
     */
    private String subjectTitle;

    /**
     * Stored by setPageSf for later readers. onCreate reads sf straight from the intent and does
     * not set this field.
     */
    private String pageSf;

    public static void startPage(Context context) {
        // Passes no extras, so onCreate falls back to the normal origin and no topic name extra is
        // present.
        ActivityLauncher.startContextActivity(context, SubjectDetailActivity.class);
    }

    public static void startPageByName(final Context context, String name) {
        // Normal-origin launch with option 0 and no web URL.
        SubjectDetailActivity.startPageWithOption(context, 0, name, null, SubPageFrom.PAGE_FROM_NORMAL.getFrom());
    }

    public static void startActivePage(final Context context, String name, String sf) {
        // Active-origin launch. The bundle carries only name, sf and origin, so the option and web
        // URL extras are absent.
        Bundle bundle = new Bundle();
        bundle.putString(SubjectDetailActivity.PARAMS_SUBJECT_NAME_VALUE, name);
        bundle.putString(SubjectDetailActivity.KEY_PAGE_SF, sf);
        bundle.putInt(SubjectDetailActivity.PARAMS_SUBJECT_PAGE_FROM, SubPageFrom.PAGE_FROM_ACTIVE.getFrom());
        ActivityLauncher.startContextActivityWithBundle(context, SubjectDetailActivity.class, bundle);
    }

    public static void startPageWithOption(final Context context, int option, String name, String webUrl, int from) {
        // Writes all four extras, null ones included, so any origin code can be requested. A code
        // that matches no SubPageFrom opens the normal page.
        Bundle bundle = new Bundle();
        bundle.putString(SubjectDetailActivity.PARAMS_SUBJECT_NAME_VALUE, name);
        bundle.putInt(SubjectDetailActivity.PARAMS_SUBJECT_OPTION, option);
        bundle.putString(SubjectDetailActivity.KEY_WEB_URL, webUrl);
        bundle.putInt(SubjectDetailActivity.PARAMS_SUBJECT_PAGE_FROM, from);
        ActivityLauncher.startContextActivityWithBundle(context, SubjectDetailActivity.class, bundle);
    }

    public static void startNormalPage(final Context context, String name, String sf) {
        // Like startPageByName, but it also carries sf, which onCreate puts into the enter report.
        Bundle bundle = new Bundle();
        bundle.putString(SubjectDetailActivity.PARAMS_SUBJECT_NAME_VALUE, name);
        bundle.putString(SubjectDetailActivity.KEY_PAGE_SF, sf);
        bundle.putInt(SubjectDetailActivity.PARAMS_SUBJECT_PAGE_FROM, SubPageFrom.PAGE_FROM_NORMAL.getFrom());
        ActivityLauncher.startContextActivityWithBundle(context, SubjectDetailActivity.class, bundle);
    }

    /**
     * These keys must stay equal between the start methods and the readers in onCreate and
     * getTopicName.
     */
    public static final String PARAMS_SUBJECT_NAME_VALUE = "params_subject_name_key";
    public static final String PARAMS_SUBJECT_OPTION = "params_subject_option";
    public static final String PARAMS_SUBJECT_PAGE_FROM = "params_subject_page_from";
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_PAGE_SF = "key_page_sf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing origin extra defaults to 0, the normal page.
        int from = getIntent().getIntExtra(PARAMS_SUBJECT_PAGE_FROM, SubPageFrom.PAGE_FROM_NORMAL.getFrom());
        String sf = getIntent().getStringExtra(KEY_PAGE_SF);
        // Origin 0 gives the details page, 1 the topic home with the header's bottom line hidden,
        // and 2 the active page. SubPageFrom.get already maps unknown codes to normal.
        switch (SubPageFrom.get(from)) {
            case PAGE_FROM_NORMAL:
                fragment = (SubjectDetailsNewFragment) Fragment.instantiate(this, SubjectDetailsNewFragment.class.getName());
                break;
            case PAGE_FROM_DRAW:
                fragment = (SubjectHomeFragment) Fragment.instantiate(this, SubjectHomeFragment.class.getName());
                headerView.getBottomLine().setVisibility(View.GONE);
                break;
            case PAGE_FROM_ACTIVE:
                fragment = (SubjectActiveFragment) Fragment.instantiate(this, SubjectActiveFragment.class.getName());
                break;
            default:
                fragment = (SubjectDetailsNewFragment) Fragment.instantiate(this, SubjectDetailsNewFragment.class.getName());
                break;
        }
        replaceFragment(fragment);
        // The right icon is expanded and given the share drawable for every origin; only its click
        // handling differs below.
        headerView.expandRightButton();
        headerView.setRightButtonDrawable(R.drawable.icon_share);
        if (fragment instanceof SubjectHomeFragment) {
            // throttleFirst passes the first click in each one-second window and drops the rest,
            // so a quick double tap opens the publish page once. Swipe-back is also turned off for
            // the home page.
            RxView.clicks(headerView.getRightIcon()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(SubjectHomeClickAction.create(this));
            swipeBackLayout.disableSwipeBack();
        } else if (fragment instanceof SubjectDetailsNewFragment) {
            ((SubjectDetailsNewFragment) fragment).bindShareButton(headerView.getRightIcon());
        } else if (fragment instanceof SubjectActiveFragment) {
            // Same one-second throttle, here refreshing the active fragment.
            RxView.clicks(headerView.getRightIcon()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(SubjectActiveClickAction.create(this));
        }
        // Reports the enter event with the sf read from the intent, which is null for launches
        // that did not set it.
        reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_TOPIC_DETAIL_PAGE, sf);
    }

    /**
     * SubjectHomeClickAction is subscribed only when the fragment is a SubjectHomeFragment, so the
     * cast holds for clicks from that stream. The Void argument is not used.
     */
    static void onHomeRightIconClick(SubjectDetailActivity activity, Void v) {
        ((SubjectHomeFragment) activity.fragment).openPublishPage();
    }

    /**
     * Paired with SubjectActiveClickAction, which onCreate subscribes only for a
     * SubjectActiveFragment.
     */
    static void onActiveRightIconClick(SubjectDetailActivity activity, Void v) {
        ((SubjectActiveFragment) activity.fragment).refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the home fragment gets forwarded results.
        if (fragment instanceof SubjectHomeFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (fragment instanceof SubjectHomeFragment) {
            // When the home fragment's feed list consumes the event, the short-circuit skips
            // normal dispatch to the view tree.
            return ((SubjectHomeFragment) fragment).dispatchFeedListTouch(event) || super.dispatchTouchEvent(event);
        } else if (fragment instanceof SubjectActiveFragment) {
            // The active fragment sees the event first with a false flag, and super runs only when
            // it returns false.
            return ((SubjectActiveFragment) fragment).handleTouchEvent(event, false)
                    || super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Origin codes stored under PARAMS_SUBJECT_PAGE_FROM. The intent carries the ints, not the
     * enum names.
     */
    public enum SubPageFrom {
        PAGE_FROM_NORMAL(0),
        PAGE_FROM_DRAW(1),
        PAGE_FROM_ACTIVE(2);

        private int from;

        public int getFrom() {
            return from;
        }

        SubPageFrom(int from) {
            this.from = from;
        }

        /**
         * Scans the three values in order. Any code without a match, such as 7 or -1, yields
         * PAGE_FROM_NORMAL rather than null.
         */
        public static SubPageFrom get(int from) {
            for (SubPageFrom subPageFrom : SubPageFrom.values())
                if (subPageFrom.getFrom() == from)
                    return subPageFrom;
            return SubPageFrom.PAGE_FROM_NORMAL;
        }
    }

    /**
     * Starts empty and is replaced as a whole by setTopicConfigInfos, which keeps the caller's own
     * map instance.
     */
    private Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigInfos = new HashMap<>();

    public void setPageSf(String sf) {
        pageSf = sf;
    }

    public String getPageSf() {
        return pageSf;
    }

    public void setTopicConfigInfos(Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigInfos) {
        this.topicConfigInfos = topicConfigInfos;
    }

    public Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> getTopicConfigInfos() {
        return topicConfigInfos;
    }

    @Override
    public boolean useTitle() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Rebuilt from the name extra on every call. For example, "Sunset" gives "#Sunset " (8
        // chars), which is returned whole. A 14-letter name gives 16 chars, cut to "#" plus its
        // first 12 letters followed by "...".
        subjectTitle = "#" + getTopicName() + " ";
        if (!TextUtils.isEmpty(subjectTitle) && subjectTitle.length() > 13) {
            return subjectTitle.substring(0, 13) + "...";
        }
        return subjectTitle;
    }

    private String getTopicName() {
        return getIntent().getStringExtra(PARAMS_SUBJECT_NAME_VALUE);
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void reportPageAction(PageUserActionStatisticsData.ActionType actionType, String sf) {
        // The extra JSON always gets the topic, and gets sf only for the enter-detail action. With
        // org.json, a null sf leaves the key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic", getTopicName());
            if (actionType == PageUserActionStatisticsData.ActionType.ENTER_TOPIC_DETAIL_PAGE) {
                jsonObject.put("sf", sf);
            }
        } catch (JSONException e) {
            // A failed put skips the remaining puts, and the object built so far is still
            // reported.
            e.printStackTrace();
        }

        // Every action type is sent under PAGE_OTHER.
        FeedStatsHelper.reportPageActionWithExtra(actionType, PageUserActionStatisticsData.PageType.PAGE_OTHER, jsonObject.toString());
    }
}
