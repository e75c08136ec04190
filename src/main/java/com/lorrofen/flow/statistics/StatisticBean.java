/*
 * Serializable pair of source and event type codes; Lombok generates accessors and a builder.
 */
package com.lorrofen.flow.statistics;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
public class StatisticBean implements Serializable {

    int sourceType;
    int eventType;

    @Builder
    StatisticBean(int sourceType, int eventType) {
        this.sourceType = sourceType;
        this.eventType = eventType;
    }
}
