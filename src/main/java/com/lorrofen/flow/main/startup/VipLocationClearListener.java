/*
 * Single shared, stateless callback passed to fetchUserBasicProfile. For true (success) it clears
 * the cached VIP-selected location and saves the provider; for null (failure) it does nothing. The
 * argument must be a Boolean or null.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.listener.Callback2;

final class VipLocationClearListener implements Callback2 {
    private static final VipLocationClearListener INSTANCE = new VipLocationClearListener();

    private VipLocationClearListener() {
    }

    public static Callback2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Boolean success = (Boolean) o;
        if (success != null) {
            HomePageDataProvider homePageDataProvider = FlowApplication.getHomePageDataProvider();
            homePageDataProvider.setCacheVipSelectLocation(null);
            homePageDataProvider.saveData();
        }
    }
}
