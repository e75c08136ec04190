/*
 * Hosts the detail page for one school feed item, which it fills with an
 * ItemBibiFeedDetailFragment. The static start method packs the feed id, comment id and keyboard
 * flag into a bundle, and the lifecycle methods hand the inherited fragment the title bar, the
 * screen's touches and the role chosen on SchoolBibiChooseRoleActivity.
 */
package com.lorrofen.flow.bibi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.fragment.ItemBibiFeedDetailFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.utils.ActivityLauncher;

public class ItemSchoolBibiFeedDetailActivity extends BaseSwipeBackActivity {

    /**
     * Both ids may be null, since they go into the bundle unchecked; whatever reads them must cope
     * with that.
     */
    public static void start(Context context, String feedId, String commentId, boolean isShowKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_bibi_feed_id", feedId);
        bundle.putString("key_item_bibi_comment_id", commentId);
        bundle.putBoolean("key_should_show_keyboard", isShowKeyboard);
        ActivityLauncher.startContextActivityWithBundle(context, ItemSchoolBibiFeedDetailActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.text_school_bibi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created here, before onStart, because onStart and
        // dispatchTouchEvent cast and call it without a null check.
        fragment = ((ItemBibiFeedDetailFragment) Fragment
                .instantiate(this, ItemBibiFeedDetailFragment.class.getName()));
        replaceFragment(fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((ItemBibiFeedDetailFragment)fragment).bindTitleBar(headerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ((ItemBibiFeedDetailFragment)fragment).handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192 is the request code SchoolBibiChooseRoleActivity.start uses, and the role comes
        // back as JSON under the same key that start writes.
        if (data != null && requestCode == 8192) {
            // 选择身份
            String json = data.getStringExtra("key_role_data");
            SchoolBibiRoleData roleData = JsonUtils.getPlainGson().fromJson(json, SchoolBibiRoleData.class);
            ((ItemBibiFeedDetailFragment)fragment).showRoleInfo(roleData);
        }
    }
}
