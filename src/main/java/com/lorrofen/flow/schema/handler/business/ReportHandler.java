/*
 * Handles report links by decoding the reason and parsing reported_user_id, then passing both to
 * the ChatPageFragment shown in the current activity. Any link that does not fit these steps is
 * dropped without feedback.
 */
package com.lorrofen.flow.schema.handler.business;

import android.app.Activity;
import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.userprofile.fragment.ChatPageFragment;

import java.net.URLDecoder;

public class ReportHandler extends SingleHostSchemaHandler {
  public ReportHandler() {
    super("report");
  }

  @Override
  protected void handleUri(Uri uri, CommonData data) {
    // Any exception, such as an id that is not a number, is printed and the link ignored.
    try {
      String userReason = URLDecoder.decode(getQueryValue(uri, "reason"), "UTF-8");
      long reportedUserId = Long.valueOf(getQueryValue(uri, "reported_user_id"));
      // Zero or negative ids are dropped; for example, reported_user_id=0 does nothing.
      if (reportedUserId > 0) {
        reportUser(reportedUserId, userReason);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void reportUser(long userId, String userReason) {
    // Acts only when the current activity is still running, is a BaseActivity and hosts a
    // ChatPageFragment; every other case returns silently.
    Activity activity = ContextHolder.getActivity();
    if (activity != null && !activity.isFinishing()) {
      if (!(activity instanceof BaseActivity)) {
        return;
      }

      BaseFragment fragment = ((BaseActivity) activity).getFragment();
      if (!(fragment instanceof ChatPageFragment)) {
        return;
      }

      ((ChatPageFragment) fragment).updateUserTitle(userId, userReason);
    }
  }
}
