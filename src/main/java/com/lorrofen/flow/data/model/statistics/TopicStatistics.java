/*
 * Lombok @Data bean carrying one topic string with generated accessors.
 */
package com.lorrofen.flow.data.model.statistics;

import lombok.Data;

@Data
public class TopicStatistics {

    private String topic;



}
