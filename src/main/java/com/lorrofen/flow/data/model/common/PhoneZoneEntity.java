package com.lorrofen.flow.data.model.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The country calling codes of assets/countryCode.json.
 */
@Data
public class PhoneZoneEntity {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<AllBean> all;

        @Data
        public static class AllBean implements Serializable {
            private String countryName;
            private String countryCode;
            private String countryAliasCode;
            private String letter;
            /*本地数据*/
            public boolean top;
            public int resId;
        }
    }
}
