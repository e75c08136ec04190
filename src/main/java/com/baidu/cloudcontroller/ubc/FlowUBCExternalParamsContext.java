/*
 * Reports to the logging library that privacy consent is given: true on every call, with no stored
 * state.
 */
package com.baidu.cloudcontroller.ubc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.ubc.IUBCExternalParamsContext;

@Service
@Singleton
public class FlowUBCExternalParamsContext implements IUBCExternalParamsContext {

    @Override
    public boolean isAgreePrivacy() {
        return true;
    }
}
