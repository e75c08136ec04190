/*
 * Model for the often-used emoji row. It tags itself OFTEN_USED_EMOJI and holds the list that
 * OftenUsedEmojiPresenter binds as is, with no padding.
 */
package com.lorrofen.flow.widget.keyboard.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;

import java.util.List;

public class OftenUsedEmojiDataModel extends BottomEmojiDataModel {

    private List<ItemEmojiDataBean> oftenUsedEmojiDataList;

    public List<ItemEmojiDataBean> getOftenUsedEmojiDataList() {
        return oftenUsedEmojiDataList;
    }

    public OftenUsedEmojiDataModel(List<ItemEmojiDataBean> oftenUsedEmojiDataList) {
        super(BottomEmojiDataModel.Type.OFTEN_USED_EMOJI);
        this.oftenUsedEmojiDataList = oftenUsedEmojiDataList;
    }
}
