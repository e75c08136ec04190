package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.userprofile.action.ProfileHelper;

/**
 * The school rules the add-school page opens with when a page other than the profile editor
 * sends the user there to fill in a school.
 */
public class SchoolInfoHelper {

    /**
     * Whether a school, once entered, can only be changed again after the configured interval.
     */
    public static boolean getDefaultEnrollInfo() {
        return ProfileHelper.hasSchoolChangeFrequency();
    }

    /**
     * Whether the user may pick a school now.
     */
    public static boolean getDefaultDegreeInfo() {
        return ProfileHelper.canChangeSchool();
    }
}
