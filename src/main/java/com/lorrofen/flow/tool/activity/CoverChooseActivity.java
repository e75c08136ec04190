/*
 * Hosts CoverChooseFragment for picking a video cover, then crops the chosen image with uCrop and
 * returns the crop to the caller. The caller's SendFeedInfoData arrives as JSON and is parsed in
 * onCreate. cropCover reads the clip size from it to fix the crop ratio. When uCrop reports
 * success, its result Intent is handed back unchanged through setResult and the screen closes.
 */
package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.CoverChooseFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class CoverChooseActivity extends BaseMonitorActivity {

    /**
     * Parsed from the launch extras in onCreate. It is null when the extra is missing, since Gson
     * returns null for a null JSON string, and cropCover then falls back to 16:9.
     */
    private SendFeedInfoData sendFeedInfo;

    public static void start(Activity context, SendFeedInfoData sendFeedInfoData, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfoData));
        ActivityLauncher.startActivityForResult(context, CoverChooseActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.black, false);
        // The container view is looked up by id in the base layout and turned black before the
        // fragment is attached.
        findViewById(R.id.ui_framework__fragment_container).setBackgroundColor(ResourceUtils.getColor(R.color.black));
        sendFeedInfo = JsonUtils.getPlainGson().fromJson(getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        fragment = (CoverChooseFragment) Fragment.instantiate(this, CoverChooseFragment.class.getName());
        replaceFragment(fragment);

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
        // uCrop's own result Intent is passed through, so the caller reads the cropped image from
        // it. Any other outcome, including a cancelled crop, leaves this screen open.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Returns the output path as soon as the crop screen is started, before the crop has happened.
     * An empty or null imagePath starts nothing and returns an empty string.
     */
    public String cropCover(final String imagePath) {
        String outputPath = "";
        if (!TextUtils.isEmpty(imagePath)) {
            Uri sourceUri = Uri.fromFile(new File(imagePath));
            // uCrop is given this file as its destination, and its absolute path is what the
            // method returns.
            String randomPngPath = PathUtils.createRandomPngPath();
            File tempFile = new File(randomPngPath);
            outputPath = tempFile.getAbsolutePath();
            Uri uri = Uri.fromFile(tempFile);

            UCrop uCrop = UCrop.of(sourceUri, uri);

            UCrop.Options options = new UCrop.Options();
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
            options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
            options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.dark));
            options.setShowCropGrid(false);
            options.setHideBottomControls(true);
            options.setFreeStyleCropEnabled(false);
            options.setShowCropFrame(false);
            // The served uCrop 2.2.0 has no freestyle-mode, cancel-icon, crop-text or root-background
            // options (those of the uCrop fork this screen was written for); setFreeStyleCropEnabled
            // above keeps the fixed-ratio crop.
            options.setToolbarTitle(getResources().getString(R.string.text_title_crop_cover));
            options.setLogoColor(ActivityCompat.getColor(this, R.color.white));

            uCrop.withOptions(options);

            // The defaults give a 16:9 landscape ratio. A clip of width 720 and height 1280 would
            // instead give 720:1280, a 9:16 portrait crop.
            float height =9f;
            float width =16f;
            if(sendFeedInfo!=null && sendFeedInfo.getVideoClipInfoData()!=null){
                VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
                width = videoClipInfoData.getWidth();
                height = videoClipInfoData.getHeight();
            }

            uCrop.withAspectRatio(width, height);
            // Started with REQUEST_CROP, so the answer lands in this activity's onActivityResult
            // above.
            uCrop.start(this, UCrop.REQUEST_CROP);
        }
        return outputPath;
    }
}
