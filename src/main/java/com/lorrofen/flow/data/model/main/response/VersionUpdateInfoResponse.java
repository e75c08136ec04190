/*
 * Version-update response whose payload holds a download URL, a display type, the new version
 * string, a title, a description and two button labels, all with Lombok-generated accessors.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class VersionUpdateInfoResponse extends CommonResponse {
    private VersionUpdateInfoData data;

    @Data
    public static class VersionUpdateInfoData {
        private String downloadUrl;
        private int showType;
        private String newVersionStr;
        private String title;
        private String description;
        private String leftButton;
        private String rightButton;
    }

}
