package com.baidu.minivideo.arface;

import com.baidu.minivideo.arface.bean.BeautyType;

/**
 * A renderer of the AR face engine whose beauty parameters can be set, one overload per value type
 * a parameter takes.
 */
public interface IDumixRenderer {

    void setBeautyValue(BeautyType key, float value);

    void setBeautyValue(BeautyType key, int value);

    void setBeautyValue(BeautyType key, String value);

    void setBeautyValue(BeautyType key, float[] values);
}
