/*
 * HttpService implementation that adds no extra request parameters.
 */
package com.baidu.bdtask.service.http;

import com.baidu.bdtask.framework.service.http.HttpService;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class DefaultHttpService implements HttpService {

    @Nullable
    @Override
    public Map<String, Object> getExtraRequestParams() {
        // Returns null rather than an empty map.
        return null;
    }

}
