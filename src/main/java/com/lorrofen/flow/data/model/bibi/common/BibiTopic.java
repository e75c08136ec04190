/*
 * Serializable wrapper for a single topic string, with Lombok-generated accessors.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description bibi话题相关数据
 */
@Data
public class BibiTopic implements Serializable {

    private String topic;
}
