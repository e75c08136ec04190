/*
 * Lombok @Data generates accessors, equals, hashCode and toString for the eight fields.
 * Implementing Serializable permits Java serialization.
 */
package com.lorrofen.flow.video.widget;

import java.io.Serializable;

import lombok.Data;

//store the video play attribute
@Data
public class ViewAttr implements Serializable {

    private int width;
    private int height;
    private int x;
    private int y;
    private int position;
    private String feedId;
    private int top;
    private int left;
}
