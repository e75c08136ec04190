// Stand-in for the UBC statistics SDK's host context, which the app implements.
package com.baidu.ubc;

import java.util.List;

public interface IUBCContext {

    boolean isUbcDebug();

    String getABTestExpInfos();

    boolean isPeakTime();

    boolean isSampled(String id);

    List<String> whiteIdList();
}
