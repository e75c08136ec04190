/*
 * Timing record for a request, where errorCode defaults to 200 and iType to 0.
 */
package com.lorrofen.flow.data.model.common;

/**
 * 网络请求耗时统计数据
 */

public class SimpleNetServiceStatisticsEntity {
    public long elapsedTime;
    public int iType = 0;
    public int errorCode = 200;
}
