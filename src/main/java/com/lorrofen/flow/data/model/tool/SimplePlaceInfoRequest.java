/*
 * Carries a place's address, city name, id, name, sdk value and location list in a request. Every
 * field is set once through the constructor and read through getters, and there are no setters.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class SimplePlaceInfoRequest extends CommonRequest {

    private String address;
    private String cityname;
    private String id;
    private String name;
    private String sdk;
    /**
     * The constructor stores the caller's list reference, so later changes to that list also
     * appear through getLocation.
     */
    private List<Double> location;

    public String getAddress() {
        return address;
    }

    public String getCityname() {
        return cityname;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSdk() {
        return sdk;
    }

    public List<Double> getLocation() {
        return location;
    }

    public SimplePlaceInfoRequest(String address, String cityname, String id, String name, String sdk, List<Double> location) {
        this.address = address;
        this.cityname = cityname;
        this.id = id;
        this.name = name;
        this.sdk = sdk;
        this.location = location;
    }
}
