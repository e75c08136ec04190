/*
 * Receives either a generated album or a failure, each tagged with a type string.
 */
package com.baidu.feedcv.aiphoto.api;

public interface AiAlbumCallback {
    void onGenerateAlbum(AiAlbumBean album,String type,boolean isContinue);

    void onFail(String type,AiPhotoException exception);
}
