package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import lombok.Data;

/**
 * @ClassName: BindWxEvent
 * @Description: 绑定微信 / 解绑微信 成功通知事件
 */
@Data
public class BindWxEvent {

    // 绑定微信:true 解绑微信:false
    private boolean bind;
    // 绑定微信成功: true 失败 false
    private boolean success;
    // 用户信息
    private UserInfoDataEntity userInfo;
}
