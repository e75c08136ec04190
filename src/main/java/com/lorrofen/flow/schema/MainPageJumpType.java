package com.lorrofen.flow.schema;

/**
 * 关于命中Schema 在哪个页面的跳转逻辑
 */
public enum  MainPageJumpType {

    /**
     * The trailing numbers are the ordinal of each constant.
     */
    ALWAYS,  // 無論在哪個頁面 都一定要跳轉 0

    ALWAYS_NOT, // 無論在哪個頁面 都一定不要跳轉 1

    ONLY_WHEN_APP_NOT_FRONT, // 僅冷啟、後台的時候 跳轉 2

    ALWAYS_WITH_CLEAR_TSK   // 無論在哪個頁面 都一定要跳轉 并清空之前的页面 放在MainTab 之上 3
}
