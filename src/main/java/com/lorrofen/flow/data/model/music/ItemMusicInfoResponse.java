/*
 * Response whose payload is one music info entity, beside the CommonResponse fields.
 */
package com.lorrofen.flow.data.model.music;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

import lombok.Data;

@Data
public class ItemMusicInfoResponse extends CommonResponse {

    private ItemMusicInfoDataEntity data;
}
