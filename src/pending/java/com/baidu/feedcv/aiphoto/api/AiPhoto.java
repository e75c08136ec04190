/*
 * Entry point of the SDK: initialize with a context and model path, choose covers, search albums
 * with results reported through AiAlbumCallback, then destroy.
 */
package com.baidu.feedcv.aiphoto.api;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * 人工智能相册公开类,也是该SDK的入口类
 */

public interface AiPhoto {
    void initialize(Context context, String modelPath);
    CoverSelectInfo chooseCover(List<CoverSelectInfo> imageList, String memorialType);
    void searchAlbums(List<String> pathList,String memorialDay,AiAlbumCallback callback);
    void destroy();
    void setPhashThresh(double dupThresh,double rmThresh);//phash0-1 cnnlong<整数>
    List<String> phashInterface(List<Pair<String,Integer>> s);
    List<String> cnnRemoveInterface(List<Pair<String,Integer>> s,String memorialType,double threash);
}
