/*
 * Serializable goods record whose fields are public and also reachable through hand-written
 * getters and setters. toString prints the fields through those getters in the order goodsTitle,
 * id, plat, platSKUId, imageUrls, goodsUrl, time. Equality checks the class and then compares only
 * the time field, so two records that differ in every other field are still equal.
 */
package com.lorrofen.flow.data.model.tool;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ItemGoodsInfoData implements Serializable {
    public String id;
    public String goodsUrl;
    public String goodsTitle;
    public List<String> imageUrls;
    /**
     * plat is an integer code, and platSKUId holds the item's id on that platform.
     */
    public int plat;
    public String platSKUId;
    public long time;


    @Override
    public String toString() {
        return "ItemGoodsInfoData(goodsTitle=" + this.getGoodsTitle() + ", id=" + this.getId() + ", plat=" + this.getPlat() + ", platSKUId=" + this.getPlatSKUId() + ", imageUrls=" + this.getImageUrls() + ", goodsUrl=" + this.getGoodsUrl() + ", time=" + this.getTime() + ")";
    }

    public String getGoodsTitle() {
        return this.goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }


    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public String getPlatSKUId() {
        return platSKUId;
    }

    public void setPlatSKUId(String platSKUId) {
        this.platSKUId = platSKUId;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getGoodsUrl() {
        return this.goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemGoodsInfoData that = (ItemGoodsInfoData) o;
        // Objects.equals boxes both longs into Long and compares their values.
        return Objects.equals(time, that.time);
    }
}
