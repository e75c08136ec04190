/*
 * Unpacks bundled filter archives from the configured filter folders and defines FilterType, which
 * maps numeric effect ids to constants and display names. Each extract method joins a folder path
 * and an archive name and passes it to FileUtil.ZipUtil.decompress, swallowing any exception, so
 * callers get no signal when an archive is missing or fails to unpack. An instance holds only a
 * fresh beat-action list and two time fields that start at zero.
 */
package com.lorrofen.flow.filterutils;

import com.core.glcore.util.FileUtil;
import com.valrorel.effect.gpufilter.BeatAction;
import com.lorrofen.flow.common.PathConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * Flow自定义滤镜配置
 */
public class FlowFilters {
    // 采样率
    private static long sampleRate = 44100;

    private long startTime = 0;
    private long currentTime = 0;

    public FlowFilters() {
        // Each instance gets its own empty LinkedList, so instances never share beat actions.
        beatActions = new LinkedList<BeatAction>();
    }

    private List<BeatAction> beatActions;

    // 解压1895滤镜文件
    public static void extract1895Filters() {
        final String the1895;
        // The folder string and file name are joined directly, so PathConfig.filtersPath must end
        // with its own separator.
        the1895 = PathConfig.filtersPath + "the1895.zip";

        try {
            FileUtil.ZipUtil.decompress(the1895);
        } catch (Exception e) {
        }
    }

    // 解压雪花滤镜文件
    public static void extractSnowFilters() {
        final String theSnow;
        theSnow = PathConfig.filtersPath + "theSnow.zip";

        try {
            FileUtil.ZipUtil.decompress(theSnow);
        } catch (Exception e) {
        }
    }

    // 解压Lights滤镜文件
    public static void extractLightsFilters() {
        final String theLights;
        theLights = PathConfig.filtersPath + "theLights.zip";

        try {
            FileUtil.ZipUtil.decompress(theLights);
        } catch (Exception e) {
        }
    }

    // 解压静态（图片）滤镜文件
    public static void extractStaticFilters() {
        final String filters = PathConfig.filtersPath + "static_filters.zip";

        try {
            FileUtil.ZipUtil.decompress(filters);
        } catch (Exception e) {
        }
    }

    public static void extractVideoFilters() {
        // Uses videoFilterPath instead of filtersPath, so this archive resolves under a different
        // folder.
        final String videoFilters = PathConfig.videoFilterPath + "videoFilter.zip";

        try {
            FileUtil.ZipUtil.decompress(videoFilters);
        } catch (Exception e) {
        }
    }

    public static void extractActRedrawRes() {
        final String actRedraw = PathConfig.filtersPath + "act_redraw_res.zip";

        try {
            FileUtil.ZipUtil.decompress(actRedraw);
        } catch (Exception e) {
        }
    }

    /**
     * Declaration order differs from id order, e.g. FT_LIGHTS is second with id 8, so ordinal and
     * getValue must not be mixed; store getValue and read it back with convert.
     */
    public static enum FilterType {
        FT_NONE(0, "无效果"), // 无效果
        FT_LIGHTS(8, "Leak"),
        FT_MELT(3, "Melt"),
        FT_SHAKE(1, "Flash"), // 抖动
        FT_1895(4, "1895"), // 老电影
        FT_SNOW(7, "Glitter"), // 雪花
        FT_MATRIX(2, "Cyberpunk"), // 矩阵
        FT_GLITCH(6, "Glitch");// 格式错乱

        private int value;

        private String effectName;

        private FilterType(int value, String effectType) {
            this.value = value;
            this.effectName = effectType;
        }

        /**
         * Maps an id back to a constant by explicit cases, e.g. 7 gives FT_SNOW and 2 gives
         * FT_MATRIX. Id 5, negative ids and ids above 8 give FT_NONE, so convert(getValue())
         * returns the same constant for every member.
         */
        public static FilterType convert(int value) {
            switch (value) {
                case 0:
                    return FT_NONE;
                case 1:
                    return FT_SHAKE;
                case 2:
                    return FT_MATRIX;
                case 3:
                    return FT_MELT;
                case 4:
                    return FT_1895;
                case 5:
                    return FT_NONE;
                case 6:
                    return FT_GLITCH;
                case 7:
                    return FT_SNOW;
                case 8:
                    return FT_LIGHTS;
            }

            return FT_NONE;
        }

        public int getValue() {
            return value;
        }

        public String getEffectName() {
            return effectName;
        }
    }
}
