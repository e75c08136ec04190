/*
 * Request reporting an app launch for a user, with the launch kind sent as an int reportType.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class AppOpenCountRequest extends CommonRequest {

    public long getUserId() {
        return userId;
    }

    public int getReportType() {
        return reportType;
    }


    private long userId;
    private int reportType;

    public AppOpenCountRequest(long userId, int reportType) {
        this.userId = userId;
        this.reportType = reportType;
    }

    /**
     * Converts the flag into the wire code: true gives 2 (HOT_LAUNCH) and false gives 1
     * (COLD_LAUNCH). The result is meant to be passed as the reportType constructor argument.
     */
    public static int getReportTypeValue(boolean isHotLaunch) {

        return isHotLaunch ? ReportType.HOT_LAUNCH.getValue() : ReportType.COLD_LAUNCH.getValue();
    }

    /**
     * Codes come from the value field, not from ordinal order, so reordering the constants keeps 1
     * and 2 unchanged.
     */
    public enum ReportType {
        HOT_LAUNCH(2),
        COLD_LAUNCH(1);


        private int value;

        public int getValue() {
            return value;
        }

        ReportType(int value) {
            this.value = value;
        }
    }

}
