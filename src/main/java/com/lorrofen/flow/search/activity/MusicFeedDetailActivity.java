/*
 * Opens a swipe-back screen that hosts the music feed detail fragment and shows no title bar. The
 * start methods pack the music id, a target user id and a music-wall flag into a bundle under
 * string keys and hand it to the launcher. onCreate then builds the fragment with no arguments of
 * its own and puts it in place.
 */
package com.lorrofen.flow.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.search.fragemnt.MusicFeedDetailFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class MusicFeedDetailActivity extends BaseSwipeBackActivity {

    public static void start(Context context, String musicId) {
        // Defaults to target user id 0 and to a launch from outside the music wall page.
        start(context, musicId, 0, false);
    }

    public static void start(Context context, String musicId, long targetUserId, boolean isFromMusicWallPage) {
        Bundle bundle = new Bundle();
        bundle.putString("key_music_id", musicId);
        bundle.putBoolean("key_from_music_wall_page", isFromMusicWallPage);
        bundle.putLong("key_target_user_id", targetUserId);
        ActivityLauncher.startContextActivityWithBundle(context, MusicFeedDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (MusicFeedDetailFragment) Fragment.instantiate(MusicFeedDetailActivity.this,
                MusicFeedDetailFragment.class.getName());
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

}
