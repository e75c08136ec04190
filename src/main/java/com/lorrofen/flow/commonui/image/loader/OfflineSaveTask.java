/*
 * Runnable that ImageLoader2 hands to BackgroundExecutor after a successful offline-enabled load.
 * run calls back into the loader's saveOffline with the captured resource, model and offline type,
 * so the file copy happens away from the thread running the Glide callback.
 */
package com.lorrofen.flow.commonui.image.loader;

import com.lorrofen.flow.commonui.image.type.OfflineType;

final class OfflineSaveTask implements Runnable {

    private final ImageLoader2 loader;
    private final Object resource;
    private final Object model;
    private final OfflineType type;

    private OfflineSaveTask(ImageLoader2 loader, Object resource, Object model, OfflineType type) {
        this.loader = loader;
        this.resource = resource;
        this.model = model;
        this.type = type;
    }

    public static Runnable create(ImageLoader2 loader, Object resource, Object model, OfflineType type) {
        return new OfflineSaveTask(loader, resource, model, type);
    }

    @Override
    public void run() {
        this.loader.saveOffline(this.resource, this.model, this.type);
    }

}
