// Stand-in for the UBC statistics SDK's external parameters context, which the app implements.
package com.baidu.ubc;

public interface IUBCExternalParamsContext {

    boolean isAgreePrivacy();
}
