/*
 * Applies a static filter chosen by StaticFilterType to a bitmap, using one reused FilterEngine
 * and an offline EGL context set up by the native library. Each call sets up EGL once per
 * instance, loads the chosen model, runs prediction and reads the rendered result back as a new
 * bitmap. filter() returns the result and resets the engine afterwards. filterAsync() hands the
 * result to a callback and leaves the engine loaded. StaticFilterType also gives the order used to
 * step to the next or previous filter.
 */
package com.lorrofen.flow.staticfilter;

import android.graphics.Bitmap;
import android.util.Log;

import com.lorrofen.flow.listener.Callback2;

public class ImageFilterUtil {

    private static boolean useCache = true;
    /**
     * Records whether the offline EGL context exists for this instance; the first filter call sets
     * it so later calls skip the native setup.
     */
    private boolean eglInitialized = false;

    private FilterEngine filterEngine;

    public ImageFilterUtil() {
        Log.i("ImageFilter", "Init called");
    }

    public void setEglInitialized(boolean initialized) {
        eglInitialized = initialized;
    }

    /**
     * S_Filter_None returns the input bitmap itself. Any other type re-initialises the engine with
     * that model on every call, which reads its files again. The result is null if the output
     * bitmap cannot be allocated.
     */
    public Bitmap filter(Bitmap bitmap, StaticFilterType filterType) {
        if (!eglInitialized) {
            GLES3JNILib.initOfflineEgl();
            setEglInitialized(true);
        }
        Bitmap changeBitmap = bitmap;

        long currentMS = System.currentTimeMillis();
        if (filterType != StaticFilterType.S_Filter_None) {
            if (useCache) {
                filterEngine = engineFor(filterType);
            } else {
                filterEngine = engineFor(filterType);
            }
            filterEngine.predict(bitmap);
            // The output is read from the GL frame at the input's size, so predict() must have
            // rendered before this line.
            changeBitmap = FilterEngine.glToBitmap(bitmap.getWidth(), bitmap.getHeight());
            Log.i("ImageFilter", "Generate Cost MS:" + (System.currentTimeMillis() - currentMS));
            filterEngine.release();
        }
        return changeBitmap;
    }

    /**
     * Runs on the calling thread and invokes the callback before returning; a null type is treated
     * like S_Filter_None and gets the original bitmap. When the read-back bitmap is null, the
     * callback is never invoked.
     */
    public void filterAsync(Bitmap bitmap, StaticFilterType filterType, Callback2<Bitmap> callback) {
        if (filterType == StaticFilterType.S_Filter_None || filterType == null) {
            callback.call(bitmap);
        } else {
            if (!eglInitialized) {
                GLES3JNILib.initOfflineEgl();
                setEglInitialized(true);
            }
            filterEngine = engineFor(filterType);
            filterEngine.predict(bitmap);
            Bitmap resumeBitmap = FilterEngine.glToBitmap(bitmap.getWidth(), bitmap.getHeight());
            if (resumeBitmap != null) {
                callback.call(resumeBitmap);
            }
        }
    }

    /**
     * Creates the shared engine on first use, then loads the model folder mapped to the type;
     * S_Filter_None and any unmapped type leave the engine without a new model.
     */
    private FilterEngine engineFor(StaticFilterType filterType) {
        if (filterEngine == null) {
            filterEngine = new FilterEngine();
        }
        switch (filterType) {
            case S_Filter_Caliburn:
                filterEngine.init("juno");
                break;
            case S_Filter_Cario:
                filterEngine.init("aden");
                break;
            case S_Filter_Fuji:
                filterEngine.init("xpro2");
                break;
            case S_Filter_Nympheas:
                filterEngine.init("reyes");
                break;
            case S_Filter_Walden:
                filterEngine.init("lark");
                break;
            case S_Filter_Gero:
                filterEngine.init("gingham");
                break;
            case S_Filter_Espresso:
                filterEngine.init("crema");
                break;
            case S_Filter_Vie:
                filterEngine.init("perpetua");
                break;
            case S_Filter_Vecchia:
                filterEngine.init("amaro");
                break;
            case S_Filter_Luna:
                filterEngine.init("moon");
                break;
            case S_Filter_Wagner:
                filterEngine.init("ludwig");
                break;
            case S_Filter_Feast:
                filterEngine.init("mayfair");
                break;
            case S_Filter_Whisper:
                filterEngine.init("willow");
                break;
            case S_Filter_Eventide:
                filterEngine.init("inkwell");
                break;
            case S_Filter_Flamenco:
                filterEngine.init("valencia");
                break;
            case S_Filter_Leone:
                filterEngine.init("sierra");
                break;
            case S_Filter_Anti:
                filterEngine.init("lofi");
                break;
            case S_Filter_Odyssey:
                filterEngine.init("rise");
                break;
            default:
        }
        return filterEngine;
    }

    /**
     * Filters in stepping order; value is a numeric id, with no constant using 1, and filterName
     * is the display label.
     */
    public enum StaticFilterType {
        S_Filter_None(0, "原图"),
        S_Filter_Gero(2, "Gero"),
        S_Filter_Luna(3, "Luna"),
        S_Filter_Walden(4, "Walden"),
        S_Filter_Nympheas(5, "Nympheas"),
        S_Filter_Caliburn(6, "Caliburn"),
        S_Filter_Wagner(7, "Wagner"),
        S_Filter_Espresso(8, "Espresso"),
        S_Filter_Cario(9, "Cairo"),
        S_Filter_Vie(10, "Vie"),
        S_Filter_Vecchia(11, "Vecchia"),
        S_Filter_Feast(12, "Feast"),
        S_Filter_Fuji(13, "Fuji"),
        S_Filter_Flamenco(14, "Flamenco"),
        S_Filter_Odyssey(15, "Odyssey"),
        S_Filter_Leone(16, "Leone"),
        S_Filter_Whisper(17, "Whisper"),
        S_Filter_Anti(18, "Anti"),
        S_Filter_Eventide(19, "Eventide");

        private int value;
        private String filterName;

        StaticFilterType(int value, String filterName) {
            this.value = value;
            this.filterName = filterName;
        }

        ;

        public int getValue() {
            return value;
        }

        public String getFilterName() {
            return filterName;
        }

        /**
         * 获取下个滤镜
         */
        public static StaticFilterType next(StaticFilterType now) {
            for (int i = 0; i < StaticFilterType.values().length; i++) {
                if (StaticFilterType.values()[i] == now) {
                    if (i < StaticFilterType.values().length - 1) {
                        return StaticFilterType.values()[i + 1];
                    } else {
                        return StaticFilterType.S_Filter_None;
                    }
                }
            }
            return StaticFilterType.S_Filter_None;
        }

        /**
         * 获取上一个滤镜
         */
        public static StaticFilterType last(StaticFilterType now) {
            for (int i = 0; i < StaticFilterType.values().length; i++) {
                if (StaticFilterType.values()[i] == now) {
                    if (i > 0) {
                        return StaticFilterType.values()[i - 1];
                    } else {
                        return StaticFilterType.S_Filter_None;
                    }
                }
            }
            return StaticFilterType.S_Filter_None;
        }

        /**
         * 通过类型获取滤镜 不存在返回无滤镜
         */
        public static StaticFilterType get(int value) {
            for (StaticFilterType filterType : StaticFilterType.values()) {
                if (filterType.getValue() == value) {
                    return filterType;
                }
            }
            return StaticFilterType.S_Filter_None;
        }
    }
}
