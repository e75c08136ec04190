/*
 * Payload-free feed row that carries only the CITY_FILTER type tag.
 */
package com.lorrofen.flow.main.mvp.model;

public class ItemCityFilterModel extends FeedDataModel {
    public ItemCityFilterModel() {
        super(FeedDataType.CITY_FILTER);
    }
}
