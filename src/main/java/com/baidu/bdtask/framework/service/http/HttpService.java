/*
 * Supplies extra parameters to add to requests as a map, which may be null.
 */
package com.baidu.bdtask.framework.service.http;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@SourceKeep
public interface HttpService {

    @Nullable
    Map<String, Object> getExtraRequestParams();
}
