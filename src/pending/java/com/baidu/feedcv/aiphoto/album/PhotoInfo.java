/*
 * Holds one photo's media metadata plus the results that model steps write into it later: tags,
 * faces, classifier outputs as strings, nima and brenner scores, and inDoor. Two instances are
 * equal exactly when their paths are equal, so list lookups and hashed collections treat records
 * of one file as the same photo.
 */
package com.baidu.feedcv.aiphoto.album;

import com.baidu.feedcv.aiphoto.image.CodecUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class PhotoInfo implements Serializable {

    public String path;
    public String fileName;
    public long dateTaken;
    public int width;
    public int height;
    public long fileSize;
    public int rotation;
    public int orientation;
    public double latitude;
    public double longitude;

    // --------- tag检测相关
    public List<PhotoTag> tags;
    public List<FaceBox> faces;

    // --------- 标签分类相关
    public List<String> predictResults;
    // --------- nima评分相关
    public float nimaScore;

    public float brennerScore;
    /**
     * Starts at -2 rather than the float default of 0.
     */
    public float inDoor = -2;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        PhotoInfo that = (PhotoInfo)o;
        return Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        // buildAlbumBean stores this text as each resource's debug info; it includes only the
        // path, dateTaken, predictResults, nimaScore and inDoor.
        return "DetailPhotoInfo{" +
                "path='" + path + '\'' +
                ", date=" + dateTaken +
                ", predictResults=" + CodecUtil.listToString(predictResults) +
                ", nimaResults=" + nimaScore +
                ", inDoor=" + inDoor +
                '}';
    }
}
