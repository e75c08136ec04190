/*
 * Hosts CropVideoFragment under a title bar labelled with the crop-video string resource, with
 * fitsSystemWindows turned off.
 */
package com.lorrofen.flow.tool.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.tool.fragment.CropVideoFragment;

public class CropVideoActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited fragment field holds the new fragment, which then replaces the activity's
        // fragment container.
        fragment = (CropVideoFragment) Fragment.instantiate(this, CropVideoFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_crop_video);
    }

    @Override
    protected boolean fitsSystemWindows() {
        return false;
    }

}
