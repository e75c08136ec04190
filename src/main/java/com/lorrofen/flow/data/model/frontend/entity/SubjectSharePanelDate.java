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

@EqualsAndHashCode(callSuper = false)
@Data
public class SubjectSharePanelDate extends SharePanelData {

    //分享图片
    private String photo;
    //分享的素描图片
    private String drawnPhoto;
    //分享到微博的内容
    private String weiboText;
}
