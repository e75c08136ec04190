/*
 * Share channels for a single picture, each constant carrying drawable resources for its selected
 * and unselected icon; get maps an integer ordinal back to a constant.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.R;

public enum ShareChanelType {
    //单图
    WEIBO(R.drawable.icon_weibo_selected, R.drawable.icon_weibo_unselected),
    WECHAT(R.drawable.icon_wechat_selected, R.drawable.icon_wechat_unselected),
    FRIEND(R.drawable.icon_friend_selected, R.drawable.icon_friend_unselected),
    Q_ZONE(R.drawable.icon_q_zone_selected,R.drawable.icon_q_zone_unselected),
    QQ(R.drawable.icon_qq_selected,R.drawable.icon_qq_unselected);

    private int selectedRes;
    private int unselectedRes;

    public int getSelectedRes() {
        return selectedRes;
    }

    public int getUnselectedRes() {
        return unselectedRes;
    }

    ShareChanelType(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
    }

    /**
     * Scans values() for the constant whose ordinal equals type: get(3) returns Q_ZONE, while
     * get(5) or get(-1) returns null. Reordering constants changes this mapping.
     */
    public static ShareChanelType get(int type){
        ShareChanelType shareChanelType = null;
        for (ShareChanelType item : values()){
            if(item.ordinal() == type){
                shareChanelType = item;
                break;
            }
        }
        return shareChanelType;
    }
}
