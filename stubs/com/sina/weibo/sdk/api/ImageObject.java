// Stand-in for the Weibo SDK 4.x image part of a share message (a local path or the bytes).
package com.sina.weibo.sdk.api;

public class ImageObject {

    public String imagePath;
    public byte[] imageData;
}
