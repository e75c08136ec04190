/*
 * Request keyed on a single brand name, with value equality on that name so two requests for the
 * same brand compare and hash alike.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * @Description 品牌详情页面接口请求Model
 */
public class BrandDetailRequest extends CommonRequest {

    //品牌名称
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean canEqual(Object o) {
        return o instanceof BrandDetailRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BrandDetailRequest)) {
            return false;
        }
        BrandDetailRequest other = (BrandDetailRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Only the brand name is compared; inherited request state plays no part in equality here.
        String thisBrandName = getBrandName();
        String otherBrandName = other.getBrandName();
        return thisBrandName == null ? otherBrandName == null : thisBrandName.equals(otherBrandName);
    }

    @Override
    public int hashCode() {
        String thisBrandName = getBrandName();
        // A null name hashes as 0 + 59 = 59; any other name adds 59 to its String hash, wrapping
        // on overflow.
        return (thisBrandName == null ? 0 : thisBrandName.hashCode()) + 59;
    }

    @Override
    public String toString() {
        return "BrandDetailRequest(brandName=" + getBrandName() + ")";
    }

}
