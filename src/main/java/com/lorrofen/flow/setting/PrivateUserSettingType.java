/*
 * Lists three privacy options, each carrying a fixed string key that getOptionKey returns for
 * storing or sending that option.
 */
package com.lorrofen.flow.setting;

/**
 * @Description 隐私设置界面枚举类型
 */
public enum PrivateUserSettingType {

    LIMIT_FIND_BY_PHONE("privacyHidePhone"),
    FORBID_COMMENT("forbidComment"),
    FOLD_STRANGER_CHAT("foldStrangerChat");

    private String optionKey;

    public String getOptionKey() {
        return optionKey;
    }

    PrivateUserSettingType(String optionKey) {
        this.optionKey = optionKey;
    }
}
