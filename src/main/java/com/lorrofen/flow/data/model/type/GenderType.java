/*
 * Gender constants that each carry a short string code, with no lookup from the string back to a
 * constant.
 */
package com.lorrofen.flow.data.model.type;

public enum GenderType {

    NONE(""),
    FEMALE("f"),
    MALE("m");

    private String gender;

    public String getGender() {
        return gender;
    }

    private GenderType(String gender) {
        this.gender = gender;
    }

}
