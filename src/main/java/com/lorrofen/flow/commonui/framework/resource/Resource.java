package com.lorrofen.flow.commonui.framework.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 对结果的Status状态进行修饰的数据类
 */
public class Resource<T> {
    public final int status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    private Resource(int status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        // Statuses used here: 3 success, 4 failureWithData, 5 error. isSuccess also accepts 0 and
        // isFailed accepts 1.
        return new Resource<>(3, data, null);
    }

    public static <T> Resource<T> failureWithData(@NonNull T data) {
        return new Resource<>(4, data, null);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(5, data, msg);
    }

    public boolean isFailed() {
        // Status 5 from error is neither failed nor success by these checks.
        return status == 1 || status == 4;
    }

    public boolean isSuccess() {
        return status == 0 || status == 3;
    }

}
