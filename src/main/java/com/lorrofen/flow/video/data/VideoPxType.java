/*
 * Lists playback resolution choices, each with a full label, a short label and a pixel height.
 * getSupportVideoPxList refreshes AUTO's label from app config and returns every entry whose
 * height does not exceed the given limit, in declaration order. AUTO has height 0, so it passes
 * for any limit of zero or more.
 */
package com.lorrofen.flow.video.data;

import com.lorrofen.flow.FlowApplication;

import java.util.ArrayList;
import java.util.List;

public enum VideoPxType {
    AUTO("","自动",0),
    P_270("流畅 270P","流畅",270),
    P_480("标清 480P","标清",480),
    P_720("高清 720P","高清",720),
    P_1080("超清 1080P","超清",1080);

    private String firstText;
    private String secondText;
    private int pxValue;

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public int getPxValue() {
        return pxValue;
    }

    public void setPxValue(int pxValue) {
        this.pxValue = pxValue;
    }

    public String getSecondText() {
        return secondText;
    }

    VideoPxType( String firstText,String secondText, int pxValue) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.pxValue = pxValue;
    }

    private static void initAuto() {
        int resolution = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig()
                .getLongVideoDefaultResolution();
        // Mutates the shared AUTO constant, so every user of AUTO sees the configured resolution
        // in its label from this call on.
        AUTO.setFirstText("自动 "+resolution+"P");
    }

    public static List<VideoPxType> getSupportVideoPxList(int px){
        initAuto();
        List<VideoPxType> videoPxList = new ArrayList<>();
        // For px 720 the result is AUTO, P_270, P_480 and P_720; for a negative px it is empty.
        for (VideoPxType videoPxType :values()){
            if(videoPxType.getPxValue() <= px){
                videoPxList.add(videoPxType);
            }
        }
        return videoPxList;
    }
}
