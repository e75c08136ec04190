/*
 * Opens the About screen: start launches this swipe-back activity, getTitleText supplies its title
 * from a string resource, and onCreate places a new AboutPageFragment as its content.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.setting.fragment.AboutPageFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class AboutPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, AboutPageActivity.class);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment.instantiate creates the fragment by class name; it is stored in the inherited
        // fragment field and then shown through replaceFragment.
        fragment = (AboutPageFragment) Fragment.instantiate(this, AboutPageFragment.class.getName());
        replaceFragment(fragment);
    }
}
