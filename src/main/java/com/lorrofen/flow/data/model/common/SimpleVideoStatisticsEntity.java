/*
 * Public action/value string pair with no Lombok accessors; the constants give three predefined
 * action strings.
 */
package com.lorrofen.flow.data.model.common;

public class SimpleVideoStatisticsEntity {
    public String action;
    public String value;
    public static final String ACTION_START = "start";
    public static final String ACTION_START_TIME = "start_time";
    public static final String ACTION_LOADING = "loading";
}
