/*
 * Source that hands share results of type T to a subscribed callback.
 */
package com.lorrofen.flow.share;

import rx.functions.Action1;

public interface ShareResultSource<T> {
    void subscribe(Action1<T> callback);
}
