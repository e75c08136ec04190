/*
 * Records how a picture was edited: per-filter strength values in EditFilterAlphaData and rotate,
 * scale and translate state in EditPictureRotateData. Lombok generates the accessors and
 * constructors.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.yalantis.ucrop.model.RotateData;
import com.yalantis.ucrop.model.ScaleData;
import com.yalantis.ucrop.model.TranslateData;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * 图片编辑的记录数据
 */
@AllArgsConstructor
@Getter
@Setter
public class FeedPictureEditData {

    private EditFilterAlphaData filterAlphaData;

    private EditPictureRotateData pictureRotateData;

    @Data
    public static class EditFilterAlphaData {

        private Map<ImageFilterUtil.StaticFilterType, Float> filterAlphaMap;

        private String pendingFilePath;

        private ImageFilterUtil.StaticFilterType filterType;

        /**
         * Only the map is set here; pendingFilePath and filterType stay null until set.
         */
        public EditFilterAlphaData(Map<ImageFilterUtil.StaticFilterType, Float> filterAlphaMap){
            this.filterAlphaMap = filterAlphaMap;
        }

        /**
         * Returns 100 when CollectionUtils reports the map empty, filterType is null or the type
         * has no entry; with a map holding 40f for that type it returns 40.
         */
        public float getSeekBarProgress(ImageFilterUtil.StaticFilterType filterType) {
            if (!CollectionUtils.isMapNotEmpty(filterAlphaMap) || filterType == null || filterAlphaMap.get(filterType) == null) return 100;
            return filterAlphaMap.get(filterType);
        }
    }

    @Data
    public static class EditPictureRotateData {

        private RotateData rotateData;

        private ScaleData scaleData;

        //图片偏移
        private TranslateData translateData;
    }
}
