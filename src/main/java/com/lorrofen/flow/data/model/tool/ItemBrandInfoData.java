/*
 * Serializable brand entry with a logo key, a name, a total and a type code. Lombok builds a
 * constructor taking those four in field order, and a no-argument constructor is also declared.
 */
package com.lorrofen.flow.data.model.tool;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class ItemBrandInfoData implements Serializable {
    /**
     * A no-argument instance has brandType 0, the same value as TYPE_BRAND_NORMAL.
     */
    public static final int TYPE_BRAND_NORMAL = 0;
    public static final int TYPE_BRAND_VIP = 1;
    @Setter
    @Getter
    private String brandLogoKey;
    @Setter
    @Getter
    private String brandName;
    @Setter
    @Getter
    private int total;
    @Setter
    @Getter
    private int brandType;

    public ItemBrandInfoData() {
    }
}
