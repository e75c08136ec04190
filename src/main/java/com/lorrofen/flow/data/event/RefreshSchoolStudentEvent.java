/*
 * Carries one int type, set only by the constructor and read through getType.
 */
package com.lorrofen.flow.data.event;

/**
 * desc: 刷新全部学生
 */
public class RefreshSchoolStudentEvent {
    private int type;

    public int getType() {
        return type;
    }

    public RefreshSchoolStudentEvent(int type) {
        this.type = type;
    }
}
