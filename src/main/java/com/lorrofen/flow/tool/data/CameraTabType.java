/*
 * Lists the camera tool tabs, each with a string name and a numeric value; getTabByName turns a
 * name back into a tab.
 */
package com.lorrofen.flow.tool.data;

public enum  CameraTabType {

    ALBUM("album", 0), CAMERA("camera", 1), VOD("vod", 2), LIVE("live", 3);

    //标签名称
    private String tabName;

    private int tabValue;

    public String getTabName() {
        return tabName;
    }

    public int getTabValue() {
        return tabValue;
    }

    CameraTabType(String tabName, int tabValue) {
        this.tabName = tabName;
        this.tabValue = tabValue;
    }

    /**
     * Compares names with case-sensitive equals; an unknown or null name falls back to ALBUM.
     */
    public static CameraTabType getTabByName(String name) {
        for (CameraTabType cameraTabType : values()) {
            if (cameraTabType.getTabName().equals(name)) {
                return cameraTabType;
            }
        }
        return ALBUM;
    }

}
