package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class VipChargePriceResponse extends CommonResponse {

    private List<VipItem> data;

    @Data
    public static class VipItem {
        private String id;
        private String name;
        private int price;
        private String desc;
        private boolean recommend;
    }
}
