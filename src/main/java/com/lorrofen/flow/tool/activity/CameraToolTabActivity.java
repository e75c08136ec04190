/*
 * Camera and media tool screen that hosts CameraToolTabFragment. It is opened through many static
 * start overloads, which differ in the Bundle extras they fill and in whether they expect a
 * result. All but the SendFeedInfoData overload first post a FeedSendCloseEvent on the default
 * EventBus and then launch through ActivityLauncher. onCreate makes sure the AR native library is
 * loaded before attaching the fragment. onActivityResult forwards selected request codes to that
 * fragment, or closes the screen after a successful crop.
 */
package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.minivideo.arface.ARControllerProxy;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.data.event.FeedSendCloseEvent;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.CameraToolTabFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

public class CameraToolTabActivity extends BaseMonitorActivity {

    public static void start(Context context, boolean isLive) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        // Passes null statistics to the next overload, where Gson turns null into the string
        // "null" under "key_from_statistics_data".
        start(context, isLive, null);
    }

    public static void start(Context context, boolean isLive, SendFeedStatisticsData sendFeedStatisticsData) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_should_show_live_tab", isLive);
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        // Takes a Context rather than an Activity, so it launches without a request code through
        // startContextActivityWithBundle.
        ActivityLauncher.startContextActivityWithBundle(context, CameraToolTabActivity.class, bundle);
    }

    public static void start(Activity activity, String topicName, SendFeedStatisticsData sendFeedStatisticsData) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        // Joining a topic: the live tab is forced off and the topic name goes under
        // "key_join_topic_name".
        bundle.putBoolean("key_should_show_live_tab", false);
        bundle.putString("key_join_topic_name", topicName);
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        ActivityLauncher.startActivityWithBundle(activity, CameraToolTabActivity.class, bundle);
    }

    /**
     *
     * @param topicName 话题名称
     * @param sendFeedStatisticsData 统计数据
     * @param cameraToolFromPageType 调用页面来源
     */
    public static void start(Activity activity, String topicName, SendFeedStatisticsData sendFeedStatisticsData, CameraToolFromPageType cameraToolFromPageType) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_should_show_live_tab", false);
        bundle.putString("key_join_topic_name", topicName);
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        // Same as the three-argument topic overload, plus the source page stored as a Serializable
        // under "key_from_page".
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        ActivityLauncher.startActivityWithBundle(activity, CameraToolTabActivity.class, bundle);
    }

    public static void start(Context context, boolean isLive, SendFeedStatisticsData sendFeedStatisticsData, CameraToolFromPageType cameraToolFromPageType) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        bundle.putBoolean("key_should_show_live_tab", isLive);
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        ActivityLauncher.startContextActivityWithBundle(context, CameraToolTabActivity.class, bundle);
    }

    public static void start(Activity activity, CameraToolFromPageType cameraToolFromPageType) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        // Only the source page is passed; no live-tab flag, topic or statistics go into the
        // bundle.
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        ActivityLauncher.startActivityWithBundle(activity, CameraToolTabActivity.class, bundle);
    }

    public static void start(Activity activity, CameraToolFromPageType cameraToolFromPageType, int requestCode) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        // Same as the overload above but started for a result, so the caller's onActivityResult
        // receives requestCode.
        ActivityLauncher.startActivityForResult(activity, CameraToolTabActivity.class, bundle, requestCode);
    }

    public static void start(Activity activity, String topicName, boolean isLive, CameraToolFromPageType cameraToolFromPageType, OpenCameraJsResult openCameraJsResult, int requestCode) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_should_show_live_tab", isLive);
        bundle.putString("key_join_topic_name", topicName);
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        // The OpenCameraJsResult travels as a Serializable under "key_subject_js_result". No
        // statistics string is stored, and the activity starts for a result.
        bundle.putSerializable("key_subject_js_result", openCameraJsResult);

        ActivityLauncher.startActivityForResult(activity, CameraToolTabActivity.class, bundle, requestCode);
    }

    public static void start(Context context, String mediaPath, SendFeedStatisticsData sendFeedStatisticsData, CameraToolFromPageType cameraToolFromPageType) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        // Opens straight on the album tab with a preselected media path, and the live-tab flag is
        // forced to true whatever the caller wants.
        bundle.putBoolean("key_should_show_live_tab", true);
        bundle.putString("key_media_path", mediaPath);
        bundle.putString("key_current_tab", CameraTabType.ALBUM.getTabName());
        bundle.putString("key_from_statistics_data", JsonUtils.getPlainGson().toJson(sendFeedStatisticsData));
        ActivityLauncher.startContextActivityWithBundle(context, CameraToolTabActivity.class, bundle);

    }

    public static void start(Context context, CameraTabType cameraTabType, String schemeSf, boolean isLive) {
        EventBus.getDefault().post(new FeedSendCloseEvent());
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_should_show_live_tab", isLive);
        // cameraTabType is dereferenced here, so a null value throws a NullPointerException after
        // the close event has already been posted.
        bundle.putString("key_current_tab", cameraTabType.getTabName());
        bundle.putString("key_schema_sf", schemeSf);
        ActivityLauncher.startContextActivityWithBundle(context, CameraToolTabActivity.class, bundle);
    }

    public static void start(Activity activity, SendFeedInfoData sendFeedInfoData, CameraToolFromPageType cameraToolFromPageType, CameraTabType tabType) {
        // Unlike the other overloads, this one posts no FeedSendCloseEvent and starts through a
        // plain Intent without a request code. The send-feed info travels as JSON under
        // "key_send_feed_info", and a null tabType throws at getTabName.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_page", cameraToolFromPageType);
        bundle.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfoData));
        bundle.putString("key_current_tab", tabType.getTabName());
        Intent intent = new Intent(activity, CameraToolTabActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ar模版 so 加载失败 关闭此页面
        if (!ARControllerProxy.isSoLoaded()) {
            // A single load attempt is made, and success is checked again through isSoLoaded
            // rather than through a return value.
            ARControllerProxy.loadSoFile();
            if (!ARControllerProxy.isSoLoaded()) {
                // finish does not leave onCreate, so the status bar and fragment setup below still
                // run before the screen closes.
                finish();
            }

        }
        StatusBarHelper.setStatusBarColor(this, R.color.black, false);
        fragment = (CameraToolTabFragment) Fragment.instantiate(this, CameraToolTabFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent skips every branch, so a result without data is never forwarded or
        // acted on.
        if (data != null) {
            // Codes 201 and 12297 reach the fragment whatever the resultCode is. Code 8290 below
            // is forwarded only with RESULT_OK, so for example 8290 with RESULT_CANCELED is
            // dropped.
            if ((requestCode == 201 ||
                    requestCode == 12297) && fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            // A successful uCrop crop closes this screen without calling setResult for this
            // activity's own caller.
            if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                finish();
            }
            if (resultCode == Activity.RESULT_OK && requestCode == 8290) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

}
