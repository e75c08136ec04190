/*
 * Student list filter tabs with the values 1, 2 and 0, and get maps a tab int back to its
 * constant.
 */
package com.lorrofen.flow.data.model.type;

public enum StudentOption {
    MY_SCHOOL_STUDENT(1),
    NEARBY_STUDENT(2),
    ALL_STUDENT(0);

    private int tab;

    public int getTab() {
        return tab;
    }


    StudentOption(int tab) {
        this.tab = tab;
    }

    public static StudentOption get(int tab) {
        for (StudentOption studentOption : StudentOption.values()) {
            if (tab == studentOption.getTab()) {
                return studentOption;
            }
        }
        // Unknown tabs default to MY_SCHOOL_STUDENT, whereas FeedSchoolType.get uses the same
        // codes but returns null.
        return MY_SCHOOL_STUDENT;
    }
}
