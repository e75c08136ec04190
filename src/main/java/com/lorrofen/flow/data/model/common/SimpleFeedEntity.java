/*
 * Public-field record of a feed id, type and action, with constants for the two action values.
 */
package com.lorrofen.flow.data.model.common;

/**
 * feed数据
 */

public class SimpleFeedEntity {
    public static final String ACTION_START = "start";
    public static final String ACTION_DONE = "done";

    public String feed_id;
    public int feed_type;
    public String action;//start or done
}
