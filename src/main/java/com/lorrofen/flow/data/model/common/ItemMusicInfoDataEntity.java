/*
 * Lombok @Data bean for one music item; its string fields start as empty strings rather than null,
 * so unset values read as "".
 */
package com.lorrofen.flow.data.model.common;

import lombok.Data;

@Data
public class ItemMusicInfoDataEntity {
    private String album = "";
    private String cover = "";
    private int flag;
    private String musicId = "";
    private String musicName = "";
    private String singer = "";
    private double preferStart;
    private long time;
}
