/*
 * A Runnable that, when run, passes the CityMateBibiFragment it was created with to the static
 * CityMateBibiFragment.onPageLoadDelayed. It is built only through create, because the constructor
 * is private.
 */
package com.lorrofen.flow.bibi.fragment;

final class CityMateDelayRunnable implements Runnable {

    private final CityMateBibiFragment fragment;

    private CityMateDelayRunnable(CityMateBibiFragment cityMateBibiFragment) {
        this.fragment = cityMateBibiFragment;
    }

    public static Runnable create(CityMateBibiFragment cityMateBibiFragment) {
        return new CityMateDelayRunnable(cityMateBibiFragment);
    }

    @Override
    public void run() {
        CityMateBibiFragment.onPageLoadDelayed(this.fragment);
    }
}
