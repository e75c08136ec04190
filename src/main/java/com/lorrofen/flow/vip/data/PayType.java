/*
 * Payment channels a purchase can use.
 */
package com.lorrofen.flow.vip.data;

public enum PayType {
    ALI_PAY, WECHAT_PAY
}
