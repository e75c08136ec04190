/*
 * WeChat login request holding a single code string. Lombok generates accessors, no-arg and
 * all-args constructors, and a builder. Its equals and hashCode also take in CommonRequest's own
 * equals and hashCode.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WeixinLoginRequest extends CommonRequest {

    private String code;
}
