package com.lorrofen.flow.bibi.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * @Description 真同Bibi发布数据
 */
@Data
public class SchoolBibiPublishData implements Serializable {

    //话题名称
    private String beepTopic;

    //正文
    private String beepContent;

    //定位
    private double[] location;

    //本地路径集合
    private List<String> localPicPathList = new ArrayList<>();

}
