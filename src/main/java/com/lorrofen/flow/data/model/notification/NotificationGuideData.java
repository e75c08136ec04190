/*
 * Holds two long timestamps for showing the notification guide; Lombok @Data generates accessors,
 * equals and hashCode.
 */
package com.lorrofen.flow.data.model.notification;

import lombok.Data;

@Data
public class NotificationGuideData {
    private long showGuideTimestamp;
    private long afterWeekShowGuideTimestamp;

    public boolean canEqual(Object o) {
        return o instanceof NotificationGuideData;
    }
}
