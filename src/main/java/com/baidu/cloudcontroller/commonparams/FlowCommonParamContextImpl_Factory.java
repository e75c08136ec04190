/*
 * Hands out one lazily created FlowCommonParamContextImpl. Because get() is synchronized, the null
 * check and the creation run under one lock, so concurrent first calls share one instance.
 */
package com.baidu.cloudcontroller.commonparams;

public class FlowCommonParamContextImpl_Factory {

    private FlowCommonParamContextImpl_Factory() {
    }

    private static volatile FlowCommonParamContextImpl instance;

    public static synchronized FlowCommonParamContextImpl get() {
        if (instance == null) {
            instance = new FlowCommonParamContextImpl();
        }
        return instance;
    }
}
