/*
 * Lombok-generated accessors model a reply whose data holds one mall activity, giving the image
 * and jump target for the home-page pop-up.
 */
package com.lorrofen.flow.data.model.vip;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class CouponPopWindowResponse extends CommonResponse{
    private CouponPopWindowData data;

    @Data
    public static class CouponPopWindowData{
        private MallActivity mallActivity;
    }

    @Data
    public static class MallActivity{
        private String imgPath;     //首页弹窗的图片
        private String jumpSchema;  //首页弹窗的跳转路径


    }
}
