/*
 * Lombok bean holding a notice id, notice type, source user id and location code.
 */
package com.lorrofen.flow.data.model.statistics;

import lombok.Data;

@Data
public class NoticeStatisticsData {
    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_CONTENT = 2;
    public static final int LOCATION_RIGHT = 3;

    private String noticeId;
    private String noticeType;
    private long sourceUserId;
    /**
     * Defaults to 0 when unset, which matches none of the LOCATION constants.
     */
    private int location;
}
