// Stand-in for the AR recording engine's statistics record given to RecordManager.setLogInfo.
package com.baidu.ugc.ar.statistics.been;

public class LogInfo {
}
