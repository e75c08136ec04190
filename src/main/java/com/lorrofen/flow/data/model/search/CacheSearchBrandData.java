/*
 * Serializable cache entry pairing a brand result with the time it was stored; both values are set
 * through the single constructor.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class CacheSearchBrandData implements Serializable {

    //保存时间
    private long timestamp;

    private ItemBrandInfoData itemBrandInfoData;

    public CacheSearchBrandData(long timestamp, ItemBrandInfoData itemBrandInfoData) {
        this.timestamp = timestamp;
        this.itemBrandInfoData = itemBrandInfoData;
    }

}
