/*
 * Holds the sticker face positions that Gson fills from JSON; the plural field is read from the
 * key "stickerFacePosition".
 */
package com.renrara.mcamera.mask;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacePositions {
    /**
     * The JSON key is singular even though the field is plural.
     */
    @SerializedName(value = "stickerFacePosition")
    List<StickerFacePosition> stickerFacePositions;

    public List<StickerFacePosition> getStickerFacePositions() {
        return stickerFacePositions;
    }

    public void setStickerFacePositions(List<StickerFacePosition> stickerFacePositions) {
        this.stickerFacePositions = stickerFacePositions;
    }
}
