/*
 * Entry points for the school_feeds and nearby_schoolmate links. Both resolve a location through
 * withLocation and hand it to a SchoolFeedCallback that carries the tab and an optional feed type.
 * The first request without a cached location waits for LocationHelper. LocationCallback then
 * caches the result, so later openings go straight to the request.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.nearbyschool.view.SchoolFeedFragment;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.utils.location.LocationHelper;

public class SchoolFeedRouter {
  public static void openTab(SchoolFeedFragment.FirstLevelTab tab) {
    // Passes -1 as "no option", leaving the feed type to the server or the default.
    openTabWithOption(tab, -1);
  }

  private static void openTabWithOption(SchoolFeedFragment.FirstLevelTab tab, int option) {
    withLocation(SchoolFeedCallback.create(option, tab));
  }

  /**
   * A response counts as having feed info only if both data and its nearFeedTypeInfo are non-null.
   */
  static boolean hasNearFeedInfo(ShowNearStudentResponse responseBody) {
    return responseBody.getData() != null && responseBody.getData().getNearFeedTypeInfo() != null;
  }

  // Uses the cached location if there is one, otherwise requests a fresh location first.
  private static void withLocation(Callback2<GeoLocation> listener) {
    // With a cached location the callback runs at once, on this thread. Otherwise it runs later,
    // when LocationHelper reports.
    GeoLocation location = FlowApplication.getHomePageDataProvider().getCacheLocation();
    if (location != null) {
      listener.call(location);
    } else {
      LocationHelper.create().addListener(LocationCallback.create(listener));
    }
  }

  public static class SchoolFeedHandler extends SingleHostSchemaHandler {
    public SchoolFeedHandler() {
      super("school_feeds");
    }

    @Override
    protected void handleUri(Uri uri, CommonData data) {
      // Stays -1 when the option is absent or not a number: option=abc gives -1, while option=2
      // gives 2. A negative value such as -5 is kept but later treated as not given.
      int optionInt = -1;
      try {
        String option = getQueryValue(uri, "option");

        optionInt = Integer.valueOf(option);
      } catch (Exception e) {
        e.printStackTrace();
      }

      openTabWithOption(SchoolFeedFragment.FirstLevelTab.SCHOOL_FEED, optionInt);
    }
  }

  public static class NearbySchoolmateHandler extends SingleHostSchemaHandler {
    public NearbySchoolmateHandler() {
      super("nearby_schoolmate");
    }

    @Override
    protected void handleUri(Uri uri, CommonData data) {
      // Ignores the query, so no option is ever taken from this link.
      openTab(SchoolFeedFragment.FirstLevelTab.NEARBY_SCHOOLMATE);
    }
  }
}
