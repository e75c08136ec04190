package com.lorrofen.flow.tool.fragment;

/**
 * Deferred task that calls back into the brand fragment when run.
 */
final class MarkBrandV2Runnable implements Runnable {
    private final MarkBrandV2Fragment fragment;

    private MarkBrandV2Runnable(MarkBrandV2Fragment markBrandV2Fragment) {
        this.fragment = markBrandV2Fragment;
    }

    public static Runnable create(MarkBrandV2Fragment markBrandV2Fragment) {
        return new MarkBrandV2Runnable(markBrandV2Fragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        MarkBrandV2Fragment.access$10300(this.fragment);
    }
}
