/*
 * Holds a show count for an id alongside a timestamp for the day.
 */
package com.lorrofen.flow.data.model.ad;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TodayAdShowTimesData {
    private String id;
    private long todayTimestamp;
    private int showTimes;
}
