package com.lorrofen.flow.data.model.tool;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals and hashCode here; with the explicit constructor there
 * is no no-argument constructor.
 */
@Data
public class ItemMedia {

    public enum MediaType{
        VIDEO,PICTURE,AUDIO
    }

    private int mediaId;
    private long mediaCreateTimestamp;
    private String mediaPath;
    private MediaType mediaType;
    /**
     * Defaults to 0 until set, since the constructor leaves it unassigned.
     */
    private long duration;

    // duration is not set here; it is filled in later through its setter
    public ItemMedia(int mediaId, long mediaCreateTimestamp, String mediaPath, MediaType mediaType) {
        this.mediaId = mediaId;
        this.mediaCreateTimestamp = mediaCreateTimestamp;
        this.mediaPath = mediaPath;
        this.mediaType = mediaType;
    }

}
