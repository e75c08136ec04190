/*
 * Holds the content of a share panel (title, texts, link, image, topic type and id, trigger
 * source); the nested enum maps a topic type string back to its constant.
 */
package com.lorrofen.flow.data.model.frontend.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * <pre>
 * Description(功能描述) : FrontEndOpenSharePanelEvent的实体
 * </pre>
 * </p>
 */

@EqualsAndHashCode
@Data
public class SharePanelData {

    //分享来源
    private String app;
    //分享标题
    private String title;
    //分享内容
    private String text;
    //微博分享内容
    private String textWb;
    //分享链接
    private String url;
    //分享图片
    private String pic;
    //话题类型：school-voice定义为学校呼声
    private String srcType;
    //话题id
    private String srcId;
    //分享触发来源
    private int source;

    //分享的话题类型
    public enum ShareSrcType {
        SCHOOL_VOICE("school-voice");

        private String typeValue;
        public String getTypeValue() {
            return typeValue;
        }
        ShareSrcType(String typeValue){
            this.typeValue = typeValue;
        }
        /**
         * Scans each constant and returns the first whose typeValue equals the argument, so
         * "school-voice" gives SCHOOL_VOICE; no match, or a null argument, gives null.
         */
        public static ShareSrcType get(String angleMode) {
            for (ShareSrcType model : values()) {
                if (model.getTypeValue().equals(angleMode)) {
                    return model;
                }
            }
            return null;
        }
    }


}
