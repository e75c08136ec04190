/*
 * Wraps builder.into(view) in a Runnable so ImageLoader2 can post the call to the main thread when
 * a load starts elsewhere; it holds both references until run.
 */
package com.lorrofen.flow.commonui.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

final class IntoViewTask implements Runnable {

    private final RequestBuilder builder;
    private final ImageView view;

    private IntoViewTask(RequestBuilder builder, ImageView view) {
        this.builder = builder;
        this.view = view;
    }

    public static Runnable create(RequestBuilder builder, ImageView view) {
        return new IntoViewTask(builder, view);
    }

    @Override
    public void run() {
        this.builder.into(this.view);
    }

}
