/*
 * Returns one FlowUBCContext, created on the first get(); the method lock keeps concurrent first
 * calls from building two.
 */
package com.baidu.cloudcontroller.ubc;

public class FlowUBCContext_Factory {
    private FlowUBCContext_Factory() {
    }

    private static volatile FlowUBCContext instance;

    public static synchronized FlowUBCContext get() {
        if (instance == null) {
            instance = new FlowUBCContext();
        }
        return instance;
    }
}
