/*
 * Response whose payload is one boolean data field, beside CommonResponse's fields.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class CommonSimpleResponse extends CommonResponse {

    private boolean data;
}
