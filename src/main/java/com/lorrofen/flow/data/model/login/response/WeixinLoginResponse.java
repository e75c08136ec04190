/*
 * Carries the login result payload on top of the shared response fields. It can be filled through
 * the no-arg constructor plus setter, through the all-args constructor, or through the fluent
 * builder. Equality and hashing combine the inherited state with the payload, and canEqual lets a
 * subclass refuse equality with this type.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.beans.ConstructorProperties;

/**
 * Description : 微信登录响应数据
 */
public class WeixinLoginResponse extends CommonResponse {

    private WeixinLoginData data;

    public WeixinLoginResponse() {
    }

    @ConstructorProperties("data")
    public WeixinLoginResponse(WeixinLoginData data) {
        this.data = data;
    }

    /**
     * Each call returns a fresh builder. The builder's constructor is package-private, so code
     * outside this package can get one only here.
     */
    public static WeixinLoginResponseBuilder builder() {
        return new WeixinLoginResponseBuilder();
    }

    public WeixinLoginData getData() {
        return data;
    }

    public void setData(WeixinLoginData data) {
        this.data = data;
    }

    /**
     * Called on the other object from equals, so a subclass that overrides this to reject plain
     * instances keeps equality symmetric.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof WeixinLoginResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeixinLoginResponse)) {
            return false;
        }
        WeixinLoginResponse other = (WeixinLoginResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Inherited fields must match too, so two responses with equal data but different common
        // fields are unequal.
        if (!super.equals(o)) {
            return false;
        }
        WeixinLoginData thisData = getData();
        WeixinLoginData otherData = other.getData();
        return thisData == null ? otherData == null : thisData.equals(otherData);
    }

    @Override
    public int hashCode() {
        // Seeds with the inherited hash, then folds in the payload with multiplier 59; for
        // example, a parent hash of 0 and null data give (0 + 59) * 59 = 3481.
        int result = super.hashCode() + 59;
        WeixinLoginData thisData = getData();
        return result * 59 + (thisData == null ? 0 : thisData.hashCode());
    }

    @Override
    public String toString() {
        return "WeixinLoginResponse(data=" + getData() + ")";
    }

    public static class WeixinLoginResponseBuilder {

        private WeixinLoginData data;

        WeixinLoginResponseBuilder() {
        }

        public WeixinLoginResponseBuilder data(WeixinLoginData data) {
            this.data = data;
            return this;
        }

        /**
         * Every call builds a new response holding the same data reference, so repeated builds
         * from one builder share that payload object.
         */
        public WeixinLoginResponse build() {
            return new WeixinLoginResponse(data);
        }

        @Override
        public String toString() {
            return "WeixinLoginResponse.WeixinLoginResponseBuilder(data=" + data + ")";
        }
    }

}
