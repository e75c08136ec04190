/*
 * Response model whose data holds a list of splash ad entries plus a request interval in seconds;
 * success checks come from the inherited error code logic.
 */
package com.lorrofen.flow.data.model.ad;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SplashAdResponse extends CommonResponse {

    private SplashAdData data;

    /**
     * Lombok generates accessors, equals, hashCode and toString for each nested class.
     */
    @Data
    @ToString
    public static class SplashAdData {
        private List<SplashAdEntity> splashAds;
        private long adRequestStepSeconds;
    }

    @Data
    @ToString
    public static class SplashAdEntity {
        private String adId;
        private String imagePath;
        private int showSeconds;
        private int showTimePerDay;
        private int showStepSeconds;
        private List<Integer> showPeriods;
        private int canSkip;
        private long startDate;
        private long endDate;
        private String flowSchema;
    }
}
