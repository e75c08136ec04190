// Stand-in for the AR face engine's renderer interface: the beauty setters RecordManager
// implements and forwards to its controller.
package com.baidu.minivideo.arface;

import com.baidu.minivideo.arface.bean.BeautyType;

public interface IDumixRenderer {

    void setBeautyValue(BeautyType key, float value);

    void setBeautyValue(BeautyType key, int value);

    void setBeautyValue(BeautyType key, String value);

    void setBeautyValue(BeautyType key, float[] values);
}
