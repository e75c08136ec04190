/*
 * Opens the photo album picker for a result, passing in the number of photos already picked so the
 * picker can take it into account. It uses request code 4352, and SchoolBibiSendFeedActivity reads
 * that code back along with the photo list in "key_select_photos_data". The page has no base
 * title, turns off swipe-back and leaves with a slide-out-to-bottom animation.
 */
package com.lorrofen.flow.bibi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.fragment.SchoolBibiPhotoAlbumFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 相册选择
 */

public class SchoolBibiPhotoAlbumActivity extends BaseSwipeBackActivity {

    public static void start(Activity activity, int alreadySelectPicSize) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_already_select_photo_size", alreadySelectPicSize);
        ActivityLauncher.startActivityForResult(activity, SchoolBibiPhotoAlbumActivity.class, bundle, 4352);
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
        // There is no animation for the screen being revealed, and this page slides out toward the
        // bottom.
        overridePendingTransition(0,R.anim.slide_out_from_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off, so the page can only be left through finish.
        getSwipeBackLayout().setSwipeBackEnable(false);
        fragment = (SchoolBibiPhotoAlbumFragment) Fragment.instantiate(this, SchoolBibiPhotoAlbumFragment.class.getName());
        replaceFragment(fragment);
    }
}
