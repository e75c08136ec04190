/*
 * Enum of beauty-filter parameters, each holding a display name read from string resources and a
 * current int value that starts at a per-constant default. The value can be replaced at runtime
 * through setBeautyParamValue. Since each enum constant is a single shared instance, a value set
 * anywhere is what every later getBeautyParamValue call on that constant returns, until it is set
 * again.
 */
package com.lorrofen.flow.data.model.live.type;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.R;

/**
 * 美颜参数配置、记录
 *
 */
public enum LiveBeautyParamType {
    /**
     * Each name is read through ResourceUtils once, when the enum class is first initialized. The
     * second argument is the starting value, for example 100 for BEAUTY_WHITE and 0 for
     * BEAUTY_CHEEK_PINK, which getBeautyParamValue returns until a set call replaces it.
     */
    BEAUTY_WHITE(ResourceUtils.getString(R.string.text_beauty_white), 100) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_BUFFING(ResourceUtils.getString(R.string.text_beauty_buffing), 70) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_RUDDY(ResourceUtils.getString(R.string.text_beauty_ruddy), 10) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_THIN_FACE(ResourceUtils.getString(R.string.text_beauty_thin_face), 40) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_BIG_EYE(ResourceUtils.getString(R.string.text_beauty_big_eye), 30) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_SHORTEN_FACE(ResourceUtils.getString(R.string.text_beauty_shorten_face), 50) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    },
    BEAUTY_CHEEK_PINK(ResourceUtils.getString(R.string.text_beauty_cheek_pink), 0) {
        @Override
        public void setBeautyParamValue(int beautyParamValue) {
            this.beautyParamValue = beautyParamValue;
        }
    };

    public String getParamName() {
        return paramName;
    }

    public int getBeautyParamValue() {
        return beautyParamValue;
    }


    String paramName;
    /**
     * This starts at the constructor default and is overwritten by setBeautyParamValue. No range
     * check is applied, so any int is stored exactly as given.
     */
    int beautyParamValue;

    /**
     * Every constant overrides this with a plain assignment to beautyParamValue. Because the
     * method is abstract, any new constant must also supply its own body.
     */
    public abstract void setBeautyParamValue(int beautyParamValue);


    LiveBeautyParamType(String paramName, int beautyParamValue) {
        this.paramName = paramName;
        this.beautyParamValue = beautyParamValue;
    }
}
