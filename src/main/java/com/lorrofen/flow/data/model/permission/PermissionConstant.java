package com.lorrofen.flow.data.model.permission;

/**
 * 权限相关的常量
 */
public class PermissionConstant {
    /** 新注册用户 */
    public static final int OPERATION_NEW_REGISTER_USER = 2;
    /** 关闭->开启 */
    public static final int OPERATION_CLOSE_TO_OPEN = 1;
    /** 开启->关闭 */
    public static final int OPERATION_OPEN_TO_CLOSE = 0;

    /** 开启权限 */
    public static final int PERMISSION_OPEN = 1;
    /** 关闭权限 */
    public static final int PERMISSION_CLOSE = 0;

    /** 通知权限 */
    public static final int NOTIFICATION_PERMISSION = 1;
}
