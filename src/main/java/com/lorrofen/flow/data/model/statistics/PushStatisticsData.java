/*
 * Holds a push id and an int type, both set only by the constructor and read through getters.
 */
package com.lorrofen.flow.data.model.statistics;

public class PushStatisticsData {

    private String id;
    private int type;


    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public PushStatisticsData(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
