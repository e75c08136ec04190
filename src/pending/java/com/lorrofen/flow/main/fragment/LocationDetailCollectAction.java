package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.CollectResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Stateless singleton Callback2 for CollectResponse values; no fragment is captured.
 */
final class LocationDetailCollectAction implements Callback2 {

    private static final LocationDetailCollectAction INSTANCE = new LocationDetailCollectAction();

    private LocationDetailCollectAction() {
    }

    public static Callback2 getInstance() {
        return INSTANCE;
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Any non-CollectResponse value throws ClassCastException here.
        LocationDetailFragment.lambda$new$15((CollectResponse) obj);
    }
}
