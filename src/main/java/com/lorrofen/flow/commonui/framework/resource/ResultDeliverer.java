/*
 * A Runnable that hands a fetched result's data, with its original request, to the loader's
 * saveCallResult.
 */
package com.lorrofen.flow.commonui.framework.resource;

import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;

final class ResultDeliverer implements Runnable {

    private final ResourceLoader owner;
    private final Object request;
    private final ApiResult result;

    private ResultDeliverer(ResourceLoader owner, Object request, ApiResult result) {
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    public static Runnable create(ResourceLoader owner, Object request, ApiResult result) {
        return new ResultDeliverer(owner, request, result);
    }

    @Override
    public void run() {
        // It is only created through deliverResult, which ResultObserver calls only after a
        // non-null, successful ApiResult.
        owner.saveCallResult(request, result.getData());
    }
}
