package com.lorrofen.flow.commonui.framework.resource.api;

/**
 * Describe some extra information as response.
 */
public class ApiResult<T> {

    /**
     * Only the one-argument constructor exists, so tag is always the empty string and valid is
     * always true.
     */
    private final T     value;
    private final String      tag;
    private final boolean     valid;

    /**
     * Construct an ApiResult result, tag = "", valid = true
     *
     * @param value The expected response value
     */
    public ApiResult(T value) {
        this.value = value;
        this.tag = "";
        this.valid = true;
    }

    public T getData() {
        return value;
    }

    public boolean isSuccess() {
        return valid;
    }

}
