package com.baidu.bdtask.framework.ui.toast;

import com.baidu.bdtask.framework.ui.mvvm.IViewData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 任务toast的展示数据；showType为1时以普通toast展示，为2时展示在当前页面上
 */
public class ToastViewData implements IViewData {

    @NotNull
    private final String message;

    private final String backColor;

    private final String txtColor;

    private final int duration;

    private final int showType;

    @Nullable
    private final String backBtnBgUrl;

    @Nullable
    private final String backBtnColor;

    @Nullable
    private final String backBtnSchema;

    @Nullable
    private final String backBtnTxt;

    @Nullable
    private final String backBtnTxtColor;

    public ToastViewData(@NotNull String message, String backColor, String txtColor, int duration, int showType,
                         @Nullable String backBtnBgUrl, @Nullable String backBtnColor,
                         @Nullable String backBtnSchema, @Nullable String backBtnTxt,
                         @Nullable String backBtnTxtColor) {
        this.message = message;
        this.backColor = backColor;
        this.txtColor = txtColor;
        this.duration = duration;
        this.showType = showType;
        this.backBtnBgUrl = backBtnBgUrl;
        this.backBtnColor = backBtnColor;
        this.backBtnSchema = backBtnSchema;
        this.backBtnTxt = backBtnTxt;
        this.backBtnTxtColor = backBtnTxtColor;
    }

    @NotNull
    public String getMessage() {
        return message;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public int getDuration() {
        return duration;
    }

    public int getShowType() {
        return showType;
    }

    @Nullable
    public String getBackBtnBgUrl() {
        return backBtnBgUrl;
    }

    @Nullable
    public String getBackBtnColor() {
        return backBtnColor;
    }

    @Nullable
    public String getBackBtnSchema() {
        return backBtnSchema;
    }

    @Nullable
    public String getBackBtnTxt() {
        return backBtnTxt;
    }

    @Nullable
    public String getBackBtnTxtColor() {
        return backBtnTxtColor;
    }
}
