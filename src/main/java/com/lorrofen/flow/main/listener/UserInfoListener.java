package com.lorrofen.flow.main.listener;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

/**
 * 带用户信息的Listener
 *
 */
public interface UserInfoListener {

    /**
     * 显示用户信息
     */
    void showUserInfo(UserInfoDataEntity entity);

    /**
     * 初始化状态
     */
    void initState();

    /**
     * 操作后刷新
     */
    void refresh();

    /**
     * 点击
     */
    void onUserInfoClick(View view, UserInfoDataEntity userInfoDataEntity);
}
