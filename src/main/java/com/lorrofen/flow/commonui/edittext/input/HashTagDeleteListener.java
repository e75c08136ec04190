package com.lorrofen.flow.commonui.edittext.input;

/**
 * 功能：删除@昵称&话题 回调监听
 */

public interface HashTagDeleteListener {

    //删除@昵称
    void onMentionDeleted(String mention);
    //删除话题
    void onTopicDeleted(String topic);
}
