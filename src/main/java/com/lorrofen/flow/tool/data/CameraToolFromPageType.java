/*
 * Names the page the camera tool was entered from, with NONE as a value.
 */
package com.lorrofen.flow.tool.data;

public enum  CameraToolFromPageType {
    NONE,
    FROM_SUBJECT,
    FROM_PROFILE_EDIT,
    LONG_VIDEO_SEND_PAGE,
    SCHOOL_BIBI_PUBLISH,
    HOME_RIGHT_ICON,
    FROM_GUIDE,
    FROM_CITY_SCHOOL,
    FROM_SEND_FEED
}
