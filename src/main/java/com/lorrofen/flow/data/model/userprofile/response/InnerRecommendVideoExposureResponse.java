/*
 * Response with no payload of its own; only the inherited common fields apply.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class InnerRecommendVideoExposureResponse extends CommonResponse {
    //该接口无返回数据
}
