/*
 * Receives location results for a RecommendSchoolMateFragment. onLocation passes the latitude,
 * longitude and address string, unchanged, together with the fragment bound by create, to the
 * static handleLocation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.utils.location.LocationHelper.LocationResultListener;

final class RecommendSchoolMateLocationCallback implements LocationResultListener {
   private final RecommendSchoolMateFragment fragment;

   private RecommendSchoolMateLocationCallback(RecommendSchoolMateFragment fragment) {
      this.fragment = fragment;
   }

   public static LocationResultListener create(RecommendSchoolMateFragment fragment) {
      return new RecommendSchoolMateLocationCallback(fragment);
   }

   public void onLocation(double latitude, double longitude, String addressString) {
      RecommendSchoolMateFragment.handleLocation(this.fragment, latitude, longitude, addressString);
   }
}
