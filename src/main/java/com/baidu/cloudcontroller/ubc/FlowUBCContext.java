/*
 * Answers the logging library's context queries with fixed values. Debug, peak time and sampling
 * are false for any id, and the experiment string and white list are null. Nothing is read or
 * stored, so results never change between calls.
 */
package com.baidu.cloudcontroller.ubc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.ubc.IUBCContext;

import java.util.List;

@Service
@Singleton
public class FlowUBCContext implements IUBCContext {

    @Override
    public boolean isUbcDebug() {
        return false;
    }

    @Override
    public String getABTestExpInfos() {
        return null;
    }

    @Override
    public boolean isPeakTime() {
        return false;
    }

    @Override
    public boolean isSampled(String id) {
        return false;
    }

    @Override
    public List<String> whiteIdList() {
        return null;
    }
}
