/*
 * Event carrying a refresh type code; CONTACT_REFRESH_ALL is the only code defined here, and
 * Lombok supplies accessors.
 */
package com.lorrofen.flow.data.event;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateFollowContactEvent {
    //通讯录刷新数据
    public static final int CONTACT_REFRESH_ALL = 1;

    //更新类型
    private int refreshType;

    public UpdateFollowContactEvent(int refreshType) {
        this.refreshType = refreshType;
    }
}
