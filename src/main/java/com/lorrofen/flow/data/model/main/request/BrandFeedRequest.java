/*
 * Mutable paging request for a brand's feed, holding page number, page size, a label and the brand
 * name, with equality and hashing over all four fields.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * @Description 品牌秀时光页面接口请求Model
 */
public class BrandFeedRequest extends CommonRequest {

    /**
     * Page index to fetch; stored as given with no range check.
     */
    private int pageNo;

    //品牌名称
    private String brandName;

    //页面类型，默认0
    private int label;

    //页尺寸
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean canEqual(Object o) {
        return o instanceof BrandFeedRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BrandFeedRequest)) {
            return false;
        }
        BrandFeedRequest other = (BrandFeedRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Fields are checked in declaration order and the first mismatch returns false; brandName
        // treats two nulls as equal.
        if (getPageNo() != other.getPageNo()) {
            return false;
        }
        String thisBrandName = getBrandName();
        String otherBrandName = other.getBrandName();
        if (thisBrandName == null ? otherBrandName != null : !thisBrandName.equals(otherBrandName)) {
            return false;
        }
        if (getLabel() != other.getLabel()) {
            return false;
        }
        return getPageSize() == other.getPageSize();
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order with multiplier 59: pageNo 1, null brand, label 0 and
        // pageSize 20 give 60, 3540, 208860, then 12322760; large values wrap silently in int
        // arithmetic.
        int result = getPageNo() + 59;
        String thisBrandName = getBrandName();
        result = result * 59 + (thisBrandName == null ? 0 : thisBrandName.hashCode());
        result = result * 59 + getLabel();
        return result * 59 + getPageSize();
    }

    @Override
    public String toString() {
        return "BrandFeedRequest(pageNo=" + getPageNo() + ", brandName=" + getBrandName() + ", label=" + getLabel()
                + ", pageSize=" + getPageSize() + ")";
    }

}
