/*
 * Response whose payload is one feed entity alone, with no comment data attached.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import lombok.Data;

@Data
public class ItemFeedDetailInfoResponse extends CommonResponse {

    private ItemFeedDataEntity data;
}
