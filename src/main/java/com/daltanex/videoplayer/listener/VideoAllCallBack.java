package com.daltanex.videoplayer.listener;

/**
 * 播放器状态回调，objects[0] 为标题，objects[1] 为播放器本身
 */
public interface VideoAllCallBack {

    //开始加载
    void onStartPrepared(String url, Object... objects);

    //加载成功
    void onPrepared(String url, Object... objects);

    //点击了暂停
    void onClickStop(String url, Object... objects);

    //点击了全屏暂停
    void onClickStopFullscreen(String url, Object... objects);

    //点击了暂停后的继续
    void onClickResume(String url, Object... objects);

    //点击了全屏暂停后的继续
    void onClickResumeFullscreen(String url, Object... objects);

    //播放完了
    void onAutoComplete(String url, Object... objects);

    //进入全屏
    void onEnterFullscreen(String url, Object... objects);

    //退出全屏
    void onQuitFullscreen(String url, Object... objects);

    //播放错误
    void onPlayError(String url, Object... objects);
}
