/*
 * Holds one name/value pair attached to a photo; both fields are public and mutable.
 */
package com.baidu.feedcv.aiphoto.album;

public final class PhotoTag {
    public String name;
    public String value;

    public PhotoTag(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
