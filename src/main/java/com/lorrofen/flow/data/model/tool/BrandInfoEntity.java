/*
 * Serializable value holding a brand name, a posX/posY position and an integer direction, with
 * Lombok accessors and equality.
 */
package com.lorrofen.flow.data.model.tool;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class BrandInfoEntity implements Serializable {
    private String brandName;
    private double posX;
    private double posY;
    private int direction;
}
