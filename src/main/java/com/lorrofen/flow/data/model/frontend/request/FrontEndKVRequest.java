/*
 * Request pairing an option key with its integer value.
 */
package com.lorrofen.flow.data.model.frontend.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class FrontEndKVRequest extends CommonRequest {
    private String optionKey;
    /**
     * Primitive int, so an unset value reads as zero, never null.
     */
    private int optionValue;
}
