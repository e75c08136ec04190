/*
 * Bibi role kinds with explicit numeric codes, and get looks a role up by that code rather than by
 * ordinal.
 */
package com.lorrofen.flow.bibi.data;

/**
 * @Description Bibi角色类型标识
 */
public enum RoleType {

    STUDENT(1), // 学生
    ANONYMOUS(2); // 匿名

    private int value;

    public int getValue() {
        return value;
    }

    RoleType(int value) {
        this.value = value;
    }

    public static RoleType get(int role) {
        for (RoleType roleType : RoleType.values()) {
            if (role == roleType.getValue()) {
                return roleType;
            }
        }
        // Unknown codes, such as 0 or 3, default to ANONYMOUS.
        return ANONYMOUS;
    }

}
