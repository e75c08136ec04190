// Stand-in for the common request parameters SDK's host context, which the app implements.
package com.baidu.common.param;

public interface ICommonParamContext {

    String getDeviceId();

    String getBDVCInfo();

    String getZid();

    String processUrlExternal(String url, boolean isAddSpid);

    String getSid();

    String getFrom();

    String getCfrom();

    String getC3Aid();

    String getSchemeHeader();
}
