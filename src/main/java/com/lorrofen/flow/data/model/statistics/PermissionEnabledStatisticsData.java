/*
 * Carries three int codes, opType, state and type, set once in the constructor and exposed only
 * through getters; the class gives them no meaning or range.
 */
package com.lorrofen.flow.data.model.statistics;

public class PermissionEnabledStatisticsData {

    private int opType;
    private int state;
    private int type;


    public int getOpType() {
        return opType;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public PermissionEnabledStatisticsData(int opType, int state, int type) {
        this.opType = opType;
        this.state = state;
        this.type = type;
    }
}
