/*
 * Share-config response whose data wraps a list of ShareUserBean entries reused from
 * FeedShareResponse.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import java.util.List;

import lombok.Data;

/**
 * @desc 获取bibi 分享
 */
@Data
public class BibiFeedShareResponse extends CommonResponse {
    private BibiFeedShareData data;

    /**
     * Static nested payload whose only field is the shareConfigs list.
     */
    @Data
    public static class BibiFeedShareData {
        private List<FeedShareResponse.ShareUserBean> shareConfigs;
    }
}
