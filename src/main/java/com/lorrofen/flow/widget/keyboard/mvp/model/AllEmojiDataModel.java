/*
 * Model for the full emoji row. It tags itself ITEM_ALL_EMOJI and holds the list that
 * AllEmojiPresenter copies and pads to eight slots.
 */
package com.lorrofen.flow.widget.keyboard.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;

import java.util.List;

public class AllEmojiDataModel extends BottomEmojiDataModel {
    private  List<ItemEmojiDataBean> allEmojiDataList;

    public List<ItemEmojiDataBean> getAllEmojiDataList() {
        return allEmojiDataList;
    }

    public AllEmojiDataModel(List<ItemEmojiDataBean>  allEmojiDataList) {
        super(BottomEmojiDataModel.Type.ITEM_ALL_EMOJI);
        this.allEmojiDataList = allEmojiDataList;
    }
}
