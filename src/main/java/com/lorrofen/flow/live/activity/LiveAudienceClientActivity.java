/*
 * Launches the live audience screen full-screen and with no title bar. The three static starters
 * put a start id, a room id and, optionally, an avatar and a distance into a Bundle under the KEY_
 * constants, then open this activity through ActivityUtils.start. onCreate keeps the screen on and
 * hosts a fresh LiveAudienceClientFragment through replaceFragment. finish plays a slide-out
 * animation.
 */
package com.lorrofen.flow.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.live.fragment.LiveAudienceClientFragment;
import com.lorrofen.flow.utils.ActivityUtils;

public class LiveAudienceClientActivity extends BaseMonitorActivity {

  public static final String KEY_START_ID = "audience_key_start_id";
  public static final String KEY_START_AVATAR = "audience_key_start_avatar";
  public static final String KEY_ROOM_ID = "audience_key_room_id";
  public static final String KEY_DISTANCE = "audience_key_distance";
  public static int openCount = 0;

  /**
   * Only the start and room ids are stored, so getString on the avatar or distance key returns
   * null for screens opened this way.
   */
  public static void startWithRoom(Context activity, String startId, String roomId) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_START_ID, startId);
    bundle.putString(KEY_ROOM_ID, roomId);
    ActivityUtils.start(activity, bundle, LiveAudienceClientActivity.class);
  }

  public static void startWithAvatar(Context activity, String startId, String startAvatar,
                                String roomId) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_START_ID, startId);
    bundle.putString(KEY_START_AVATAR, startAvatar);
    bundle.putString(KEY_ROOM_ID, roomId);
    ActivityUtils.start(activity, bundle, LiveAudienceClientActivity.class);
  }

  public static void startWithDistance(Context activity, String startId, String startAvatar,
                                String roomId, double distance) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_START_ID, startId);
    bundle.putString(KEY_START_AVATAR, startAvatar);
    bundle.putString(KEY_ROOM_ID, roomId);
    // Distance is stored as text, so 1.5 arrives as "1.5" and must be read with getString and then
    // parsed, not with getDouble.
    bundle.putString(KEY_DISTANCE, String.valueOf(distance));
    ActivityUtils.start(activity, bundle, LiveAudienceClientActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the display awake while a stream is being watched, for as long as this window is
    // shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // The fragment is created with no arguments Bundle, so anything it needs from the starters
    // must come from the activity's intent extras.
    fragment = (LiveAudienceClientFragment) Fragment.instantiate(this, LiveAudienceClientFragment.class.getName());
    replaceFragment(fragment);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
  }

  @Override
  public boolean useTitle() {
    return false;
  }

  @Override
  protected String getTitleText() {
    return "";
  }

  @Override
  public void finish() {
    super.finish();
    // This must follow super.finish so it replaces the default transition: 0 gives no enter
    // animation for the screen underneath, and this one slides out downward.
    overridePendingTransition(0, R.anim.slide_out_from_bottom);
  }
}
