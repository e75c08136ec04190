/*
 * Serializable address record with Lombok accessors and all-field equality. It can be built empty,
 * from a name alone, or from every field except currentLocation, which then stays false.
 */
package com.lorrofen.flow.data.model.tool;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class ItemAddressInfoData implements Serializable {

    private String address;
    private String cityname;
    private String id;
    private String name;
    private String sdk;
    /**
     * The list passed to the constructor or setter is stored as the same reference, with no copy.
     */
    private List<Double> location;
    private boolean currentLocation;

    /**
     * Every field except name stays null, and currentLocation stays false.
     */
    public ItemAddressInfoData(String name) {
        this.name = name;
    }

    public ItemAddressInfoData(String address, String cityname, String id, String name, String sdk,
            List<Double> location) {
        this.address = address;
        this.cityname = cityname;
        this.id = id;
        this.name = name;
        this.sdk = sdk;
        this.location = location;
    }
}
