/*
 * Serializable pair of a beauty parameter type and its integer value, set together by the only
 * constructor, so there is no no-argument constructor.
 */
package com.lorrofen.flow.data.model.live.entity;

import com.lorrofen.flow.data.model.live.type.LiveBeautyParamType;

import java.io.Serializable;

import lombok.Data;

/**
 * 美颜参数数据
 */
@Data
public class LiveBeautyParamData implements Serializable {

    private LiveBeautyParamType beautyParamType;
    private int beautyParamValue;

    public LiveBeautyParamData(LiveBeautyParamType beautyParamType, int beautyParamValue) {
        this.beautyParamType = beautyParamType;
        this.beautyParamValue = beautyParamValue;
    }
}
