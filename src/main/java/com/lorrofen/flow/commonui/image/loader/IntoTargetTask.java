/*
 * Wraps builder.into(target) in a Runnable so ImageLoader2 can post it through ThreadUtils2 when a
 * file download or offline fetch starts off the main thread.
 */
package com.lorrofen.flow.commonui.image.loader;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;

final class IntoTargetTask implements Runnable {

    private final RequestBuilder builder;
    private final SimpleTarget target;

    private IntoTargetTask(RequestBuilder builder, SimpleTarget target) {
        this.builder = builder;
        this.target = target;
    }

    public static Runnable create(RequestBuilder builder, SimpleTarget target) {
        return new IntoTargetTask(builder, target);
    }

    @Override
    public void run() {
        this.builder.into(this.target);
    }

}
