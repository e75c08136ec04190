// Stand-in for the AR recording engine's album picture description given to
// RecordManager.setPhotoStickerEffect.
package com.baidu.ugc.bean;

public class LocalAlbumInfo {
}
