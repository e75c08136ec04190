/*
 * Full-screen activity that hosts AddBrandSearchFragment for adding a brand. It is launched for a
 * result with request code 8194 and an empty bundle.
 */
package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.tool.fragment.AddBrandSearchFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 *
 * 品牌添加
 */

public class AddBrandSearchActivity extends BaseTitleActivity {

    public static void start(Activity activity) {
        ActivityLauncher.startActivityForResult(activity, AddBrandSearchActivity.class, new Bundle(), 8194);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        fragment = (AddBrandSearchFragment) Fragment.instantiate(this, AddBrandSearchFragment.class.getName());

        // The fragment is swapped into the container first, and only then is the title bar hidden.
        replaceFragment(fragment);

        // Because the title bar is hidden here, the text from getTitleText is never shown.
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_mark_brand);
    }

    @Override
    protected int getLayoutId() {
        // Layout supplied to BaseTitleActivity in place of its default.
        return R.layout.activity_brand_search;
    }

    @Override
    public void finish() {
        super.finish();
        // Same exit as the other tool screens: nothing animates in, and this screen slides out
        // toward the bottom.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }
}
