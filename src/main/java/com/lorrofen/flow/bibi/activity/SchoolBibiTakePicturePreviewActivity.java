/*
 * Shows a just-taken photo for confirmation. launch puts the photo path in the extras under
 * key_take_picture_result and starts this screen for a result with request code 12297. onCreate
 * reads that path back, loads it into a square preview as wide as the app screen, and wires the
 * title bar. The right text sets RESULT_OK with the incoming intent and finishes. The left icon
 * closes the screen through ActivityLauncher without setting a result itself.
 */
package com.lorrofen.flow.bibi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;

/**
 * 拍照预览页
 */

public class SchoolBibiTakePicturePreviewActivity extends BaseActivity {

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    @Bind(R.id.image_preview_photo)
    ImageView imagePreviewPhoto;

    public static void launch(Activity activity, String photoPath) {
        Bundle bundle = new Bundle();
        bundle.putString("key_take_picture_result", photoPath);
        ActivityLauncher.startActivityForResult(activity, SchoolBibiTakePicturePreviewActivity.class, bundle, 12297);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_bibi_take_picture_preview);
        // Binding must come after setContentView so the ids resolve; before it, customTitleBarItem
        // and imagePreviewPhoto are null.
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("key_take_picture_result");
        customTitleBarItem.getRightText().setText(R.string.text_complete);
        FeedViewUtils.setIntervalClickListener(customTitleBarItem.getRightText(), 1000L, aVoid -> {
            // Returning the launching intent passes the original key_take_picture_result path back
            // to the caller unchanged.
            setResult(RESULT_OK, getIntent());
            finish();
        });
        FeedViewUtils.setIntervalClickListener(customTitleBarItem.getLeftIcon(), 1000L, aVoid -> {
            ActivityLauncher.finishActivity(SchoolBibiTakePicturePreviewActivity.this);
        });
        // The cast needs the image view's parent in the layout to be a LinearLayout; setting width
        // and height to the same screen width makes the preview square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagePreviewPhoto.getLayoutParams();
        params.width = ViewUtils.getAppScreenWidth();
        params.height = ViewUtils.getAppScreenWidth();
        imagePreviewPhoto.setLayoutParams(params);
        ImageLoadUtils.loadString(imagePreviewPhoto, path);
    }
}
