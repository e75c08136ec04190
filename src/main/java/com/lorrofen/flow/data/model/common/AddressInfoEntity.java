/*
 * Lombok-generated data holder for the five text parts of one address.
 */
package com.lorrofen.flow.data.model.common;

import lombok.Data;

@Data
public class AddressInfoEntity {
    private String city;
    private String country;
    private String district;
    private String province;
    private String township;
}
