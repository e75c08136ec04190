package com.lorrofen.flow.commonui.framework.livedata;

/**
 * Where a LiveDataLoader's request stands: loading, loaded with its data, or failed. Screens read
 * the status numbers as they read resource.Resource's: 3 still waiting, 5 failed, 4 the data.
 */
public class LoadState<T> {

    private static final int SUCCESS = 4;
    private static final int LOADING = 3;
    private static final int ERROR = 5;

    public final int status;

    public final T data;

    private LoadState(int status, T data) {
        this.status = status;
        this.data = data;
    }

    static <T> LoadState<T> loading() {
        return new LoadState<>(LOADING, null);
    }

    static <T> LoadState<T> success(T data) {
        return new LoadState<>(SUCCESS, data);
    }

    static <T> LoadState<T> error() {
        return new LoadState<>(ERROR, null);
    }
}
