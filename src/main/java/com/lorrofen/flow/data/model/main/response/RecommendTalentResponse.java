/*
 * Wraps a talent recommendation reply whose entries reuse the follow-recommendation ListBean type,
 * so both replies share one entry shape.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class RecommendTalentResponse extends CommonResponse {

    private Result data;

    @Getter
    public static class Result {

        private List<RecommendFollowResponse.Result.ListBean> list;

    }
}
