/*
 * Receives location results for a SearchUserSchoolFragment. It passes the latitude, longitude and
 * address string, with the fragment bound by create, to the static
 * SearchUserSchoolFragment.handleLocation, unchanged.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.utils.location.LocationHelper.LocationResultListener;

final class SearchUserSchoolLocationCallback implements LocationResultListener {
   private final SearchUserSchoolFragment fragment;

   private SearchUserSchoolLocationCallback(SearchUserSchoolFragment fragment) {
      this.fragment = fragment;
   }

   public static LocationResultListener create(SearchUserSchoolFragment fragment) {
      return new SearchUserSchoolLocationCallback(fragment);
   }

   public void onLocation(double latitude, double longitude, String addressString) {
      SearchUserSchoolFragment.handleLocation(this.fragment, latitude, longitude, addressString);
   }
}
