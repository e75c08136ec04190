/*
 * Purposes for requesting a verification code, numbered in two ranges, 1 to 3 and 101 to 104. The
 * enum only exposes the int through getType and offers no lookup from an int back to a constant.
 */
package com.lorrofen.flow.data.model.type;

/**
 * 客户端调用发送验证码接口使用
 */
public enum VerifyCodeType {
    /**
     * 手机注册
     */
    TYPE_REGISTER(1),
    /**
     * 重置密码
     */
    TYPE_RESET_PASS(2),

    /**
     * 手机号码登入
     */
    Type_Phone_login(3),

    /**
     * 更改绑定手机号码（验证当前绑定手机号)
     */
    TYPE_CHANGE_BIND_OLD(101),

    /**
     * 更改绑定手机号码（绑定新的手机号码）
     */
    TYPE_CHANGE_BIND_NEW(102),

    /**
     * 首次绑定手机号码
     */
    TYPE_BIND_PHONE(103),

    /**
     * 解绑微信
     */
    TYPE_UNBIND_WX(104),
    ;


    private int type;

    public int getType() {
        return type;
    }

    private VerifyCodeType(int type) {
        this.type = type;
    }
}
