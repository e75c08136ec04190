/*
 * Pairs one face with the photo it was found in and a tag; the clusterer returns lists of these.
 */
package com.baidu.feedcv.aiphoto.album;

public final class PhotoFaceMatch {
    public PhotoInfo photo;
    public FaceBox face;
    public PhotoTag tag;

    public PhotoFaceMatch(PhotoInfo photo, FaceBox face, PhotoTag tag) {
        this.photo = photo;
        this.face = face;
        this.tag = tag;
    }
}
