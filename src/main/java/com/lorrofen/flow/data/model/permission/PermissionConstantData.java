/*
 * Carries two boolean permission flags; the equals that Lombok generates calls the explicit
 * canEqual below, so a subclass can refuse equality.
 */
package com.lorrofen.flow.data.model.permission;

import lombok.Data;

@Data
public class PermissionConstantData {
    /** 是否新注册用户 */
    private boolean newRegisterUser;
    /** 上次通知权限是否打开 */
    private boolean lastNotificationPermissionOpen;

    public boolean canEqual(Object o) {
        return o instanceof PermissionConstantData;
    }
}
