/*
 * Adapts SchoolBibiPicShare to an RxJava Action1. Each emitted value is cast to BibiFeedShareData
 * and handed to onBibiShareDataSuccess on the instance given to create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.bibi.response.BibiFeedShareResponse;

import rx.functions.Action1;

final class BibiShareDataListener implements Action1 {
    private final SchoolBibiPicShare picShare;

    private BibiShareDataListener(SchoolBibiPicShare picShare) {
        this.picShare = picShare;
    }

    public static Action1 create(SchoolBibiPicShare picShare) {
        return new BibiShareDataListener(picShare);
    }

    @Override
    public void call(Object value) {
        // A value of any other type throws ClassCastException here, before the share object is
        // reached.
        picShare.onBibiShareDataSuccess((BibiFeedShareResponse.BibiFeedShareData) value);
    }
}
