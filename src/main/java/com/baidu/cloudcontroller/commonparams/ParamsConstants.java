/*
 * Holds the app name that FlowCommonParamContextImpl returns as its scheme header.
 */
package com.baidu.cloudcontroller.commonparams;

public interface ParamsConstants {
    String APP_NAME = "flow";
}
