/*
 * Runs once a location is known: it requests nearby student info for those coordinates, picks the
 * feed type and feed list, and saves the feed type plus a reset student option. It then opens the
 * school feed or nearby schoolmate screen according to the tab it was created with. A failed
 * request opens the main tab screen instead.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.ShowNearStudentRequest;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.data.model.type.FeedSchoolType;
import com.lorrofen.flow.data.model.type.StudentOption;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nearbyschool.view.NearSchoolHomeActivity;
import com.lorrofen.flow.nearbyschool.view.NearStudentActivity;
import com.lorrofen.flow.nearbyschool.view.SchoolFeedFragment;

import java.util.Collections;
import java.util.List;

final class SchoolFeedCallback implements Callback2 {
  /**
   * A value of -1 means the link gave no option; any value from 0 up overrides the server.
   */
  private final int option;
  private final SchoolFeedFragment.FirstLevelTab tab;

  private SchoolFeedCallback(int option, SchoolFeedFragment.FirstLevelTab tab) {
    this.option = option;
    this.tab = tab;
  }

  public static Callback2 create(int option, SchoolFeedFragment.FirstLevelTab tab) {
    return new SchoolFeedCallback(option, tab);
  }

  @Override
  public void call(Object data) {
    // Latitude and longitude are read back through GeoLocation's getters, so the request gets them
    // in its own order.
    GeoLocation location = (GeoLocation) data;
    CommonPostBody<ShowNearStudentRequest> body = new CommonPostBody<>(
        new ShowNearStudentRequest(location.getLatitude(), location.getLongitude()));

    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .showNearStudent(body)
        .enqueue(new RepeatLoginResponseListener() {
          @Override
          public void success(Object data) {
            handleResponse((ShowNearStudentResponse) data);
          }

          // Feed type worked through: option 2 gives 2, and option 0 also counts as given. Option
          // -1 takes the server's curFeedType when data and nearFeedTypeInfo are both present,
          // otherwise FeedSchoolType.School's type.
          public void handleResponse(ShowNearStudentResponse responseBody) {
            // An option given in the link takes precedence over the server's current feed type
            int finalFeedType = option > -1 ? option
                : SchoolFeedRouter.hasNearFeedInfo(responseBody)
                    ? responseBody.getData().getNearFeedTypeInfo().getCurFeedType()
                    : FeedSchoolType.School.getType();
            // Without feed info the screen gets an empty list rather than null.
            List feedTypes = SchoolFeedRouter.hasNearFeedInfo(responseBody)
                ? responseBody.getData().getNearFeedTypeInfo().getFeedTypes()
                : Collections.emptyList();
            // Both values are saved whichever tab is opened, and the student option is always
            // reset to MY_SCHOOL_STUDENT's tab.
            FlowApplication.getHomePageDataProvider().saveSchoolFeedType(finalFeedType);
            FlowApplication.getHomePageDataProvider()
                .saveStudentOption(StudentOption.MY_SCHOOL_STUDENT.getTab());

            switch (tab) {
              case SCHOOL_FEED:
                NearSchoolHomeActivity.startWithOptions(ContextHolder.getContext(), feedTypes,
                    responseBody.getData().isShow(),
                    SchoolFeedRouter.hasNearFeedInfo(responseBody)
                        ? responseBody.getData().getNearFeedTypeInfo().getNearStudentOptions()
                        : null, null,
                    null);
                break;
              // This branch ignores the response's feed types and options; here the response only
              // affects the saved feed type.
              case NEARBY_SCHOOLMATE:
                NearStudentActivity.start(
                    ContextHolder.getContext(), ResourceUtils.getString(R.string.text_tab_city_student), null, null,
                    2);
                break;
            }
          }

          @Override
          public void failure(int errorCode) {
            // Any request failure falls back to opening the main tab screen.
            MainTabActivity.start(ContextHolder.getContext(), true);
          }
        });
  }
}
