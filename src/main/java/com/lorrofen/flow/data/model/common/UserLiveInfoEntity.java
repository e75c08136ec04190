/*
 * Lombok data holder carrying a single long roomId value.
 */
package com.lorrofen.flow.data.model.common;

import lombok.Data;

@Data
public class UserLiveInfoEntity {
    private long roomId;
}
