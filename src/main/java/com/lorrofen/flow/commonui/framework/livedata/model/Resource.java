package com.lorrofen.flow.commonui.framework.livedata.model;

/**
 * The answer of one fetch of a LiveDataLoader: the response, or null when the fetch failed.
 */
public class Resource<T> {

    public final T data;

    public Resource(T data) {
        this.data = data;
    }
}
