package com.lorrofen.flow.main.fragment;

/**
 * Adapts an rx Action1 with no payload to a location fragment handler; the value is cast to Void.
 */
final class LocationDetailVoidAction implements rx.functions.Action1 {

    private final LocationDetailFragment fragment;

    private LocationDetailVoidAction(LocationDetailFragment locationDetailFragment) {
        this.fragment = locationDetailFragment;
    }

    public static rx.functions.Action1 create(LocationDetailFragment locationDetailFragment) {
        return new LocationDetailVoidAction(locationDetailFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        LocationDetailFragment.lambda$new$13(fragment, (Void) obj);
    }
}
