/*
 * Opens the screen for creating or editing a favorites collection and hosts
 * CreateFavoritesFragment to do the work. The three static launchers differ only in the bundle
 * extras they put. The creation paths also report a page-action statistic, and the edit path does
 * not. On finish, the soft keyboard is hidden first.
 */
package com.lorrofen.flow.collect.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.fragment.CreateFavoritesFragment;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedStatsHelper;

public class CreateNewFavoritesActivity extends BaseSwipeBackActivity
{
    public static void launch(Context context) {
        // Delegates to launchForFeed, so the plain create path also records the
        // CLICK_CREATE_NEW_FAVORITES statistic.
        launchForFeed(context, "");
    }

    public static void launchForFeed(Context context, String feedId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_favorites_feedId", feedId);
        ActivityLauncher.startContextActivityWithBundle(context, CreateNewFavoritesActivity.class, bundle);

        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_CREATE_NEW_FAVORITES, PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    /**
     * Sends the id, name, introduction, visibility and usePhoto flag, each under its own key. The
     * title still comes from getTitleText, which returns the create text in edit mode too.
     */
    public static void launchForEdit(Context context, String favoritesId, String favoritesName, String info, boolean isPublic, boolean usePhoto) {
        Bundle bundle = new Bundle();
        bundle.putString("key_favorites_id", favoritesId);
        bundle.putString("key_favorites_name", favoritesName);
        bundle.putString("key_favorites_introduction", info);
        bundle.putBoolean("key_favorites_public", isPublic);
        bundle.putBoolean("key_from_album", usePhoto);

        ActivityLauncher.startContextActivityWithBundle(context, CreateNewFavoritesActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragment = (CreateFavoritesFragment) Fragment.instantiate(this, CreateFavoritesFragment.class.getName());
        replaceFragment(this.fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_create_favorites);
    }

    @Override
    public void finish() {
        // The null check skips the keyboard step when the activity has no window, which avoids a
        // NullPointerException on getDecorView.
        if (getWindow() != null) {
            KeyboardUtils.hideSoftInput(this, getWindow().getDecorView());
        }
        super.finish();
    }
}
