/*
 * Request body for registering through Weixin, carrying profile fields, a code, school details and
 * a graduation flag on top of the CommonRequest fields. Lombok generates accessors, a builder and
 * both constructors, and equals/hashCode also compare the inherited fields.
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
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class WeixinRegisterRequest extends CommonRequest {

    private String nickName;
    private String avatarPath;
    private String gender;
    private String code;
    /**
     * Reuses the nested SchoolInfo type from RegisterSchoolRequest rather than declaring its own.
     */
    private RegisterSchoolRequest.SchoolInfo schoolInfo;
    /**
     * Primitive int, so it is 0 whenever the builder or no-arg constructor leaves it unset.
     */
    private int whetherGraduation;
}
