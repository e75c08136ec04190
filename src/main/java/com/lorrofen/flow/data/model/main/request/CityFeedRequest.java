/*
 * Location-based feed request whose constructor fixes the user, page and coordinates. Virtual
 * location and the nearby filter start at 0 and null until their setters are called. All six
 * fields take part in equals, hashCode and toString. Coordinates are compared through
 * Double.compare and hashed through their raw long bits, so the two stay consistent.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * @Description 附近页面接口（feed流）请求Model
 */
public class CityFeedRequest extends CommonRequest {

    private long curUserId;

    private int pageNo;

    private double latitude;

    private double longitude;

    public CityFeedRequest(long curUserId, int pageNo, double latitude, double longitude) {
        this.curUserId = curUserId;
        this.pageNo = pageNo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Not set by the constructor, so it stays 0 unless setVirtualLocation is called.
     */
    private int virtualLocation;

    /**
     * Reuses the filter type nested in LookFriendsCardRequest; null until set, and null on both
     * sides counts as equal.
     */
    private LookFriendsCardRequest.RecFilter nearByFilter;

    public long getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(long curUserId) {
        this.curUserId = curUserId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getVirtualLocation() {
        return virtualLocation;
    }

    public void setVirtualLocation(int virtualLocation) {
        this.virtualLocation = virtualLocation;
    }

    public LookFriendsCardRequest.RecFilter getNearByFilter() {
        return nearByFilter;
    }

    public void setNearByFilter(LookFriendsCardRequest.RecFilter nearByFilter) {
        this.nearByFilter = nearByFilter;
    }

    public boolean canEqual(Object o) {
        return o instanceof CityFeedRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CityFeedRequest)) {
            return false;
        }
        CityFeedRequest other = (CityFeedRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCurUserId() != other.getCurUserId()) {
            return false;
        }
        if (getPageNo() != other.getPageNo()) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // the bit-based hashing below.
        if (Double.compare(getLatitude(), other.getLatitude()) != 0) {
            return false;
        }
        if (Double.compare(getLongitude(), other.getLongitude()) != 0) {
            return false;
        }
        if (getVirtualLocation() != other.getVirtualLocation()) {
            return false;
        }
        // Filter equality is delegated to RecFilter.equals, so that type's own definition decides
        // whether two filters match.
        LookFriendsCardRequest.RecFilter thisFilter = getNearByFilter();
        LookFriendsCardRequest.RecFilter otherFilter = other.getNearByFilter();
        return thisFilter == null ? otherFilter == null : thisFilter.equals(otherFilter);
    }

    @Override
    public int hashCode() {
        long userId = getCurUserId();
        // A long is folded into an int by XORing its high and low halves; a user ID of 1 folds to
        // 1, so the seed is 60.
        int result = (int) (userId ^ userId >>> 32) + 59;
        result = result * 59 + getPageNo();
        // Hashing the raw bits makes coordinates that are equal under Double.compare produce equal
        // hashes.
        long latitudeBits = Double.doubleToLongBits(getLatitude());
        result = result * 59 + (int) (latitudeBits ^ latitudeBits >>> 32);
        long longitudeBits = Double.doubleToLongBits(getLongitude());
        result = result * 59 + (int) (longitudeBits ^ longitudeBits >>> 32);
        result = result * 59 + getVirtualLocation();
        LookFriendsCardRequest.RecFilter thisFilter = getNearByFilter();
        return result * 59 + (thisFilter == null ? 0 : thisFilter.hashCode());
    }

    @Override
    public String toString() {
        return "CityFeedRequest(curUserId=" + getCurUserId() + ", pageNo=" + getPageNo() + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", virtualLocation=" + getVirtualLocation() + ", nearByFilter="
                + getNearByFilter() + ")";
    }
}
