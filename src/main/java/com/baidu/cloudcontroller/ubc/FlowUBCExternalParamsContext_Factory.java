/*
 * Keeps a single FlowUBCExternalParamsContext, created on the first get(); the synchronized method
 * makes the check and the creation atomic across threads.
 */
package com.baidu.cloudcontroller.ubc;

public class FlowUBCExternalParamsContext_Factory {
    private FlowUBCExternalParamsContext_Factory() {
    }

    private static volatile FlowUBCExternalParamsContext instance;

    public static synchronized FlowUBCExternalParamsContext get() {
        if (instance == null) {
            instance = new FlowUBCExternalParamsContext();
        }
        return instance;
    }
}
