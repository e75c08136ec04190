/*
 * Fills an AllBottomEmojiView from an AllEmojiDataModel. bind copies the model's list, pads it to
 * eight items and hands each item to CommentEmojiHelper.bindEmojiItem. The listener must be set
 * before bind, because each slot's click handler captures it at that moment.
 */
package com.lorrofen.flow.widget.keyboard.mvp.presenter;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;
import com.lorrofen.flow.widget.keyboard.mvp.model.AllEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.view.AllBottomEmojiView;

import java.util.ArrayList;
import java.util.List;

public class AllEmojiPresenter extends BasePresenter<AllBottomEmojiView, AllEmojiDataModel> {

    private Callback2<String> emojiListener;

    public void setEmojiListener(Callback2<String> emojiListener) {
        this.emojiListener = emojiListener;
    }

    public AllEmojiPresenter(AllBottomEmojiView view) {
        super(view);
    }

    @Override
    public void bind(AllEmojiDataModel model) {
        // The copy keeps the placeholder items out of the model's own list.
        List<ItemEmojiDataBean> itemEmojiDataBeanList = new ArrayList<>(model.getAllEmojiDataList());

        // For example, five items give fillData 3, so slots 6 to 8 get empty emojis and turn
        // invisible. Eight or more items add nothing.
        int fillData = 8 - itemEmojiDataBeanList.size();
        if (fillData > 0) {
            for (int i = 0; i < fillData; i++) {
                itemEmojiDataBeanList.add(new ItemEmojiDataBean(""));
            }
        }
        for (int i = 0; i < itemEmojiDataBeanList.size(); i++) {
            CommentEmojiHelper.bindEmojiItem(view, i, itemEmojiDataBeanList.get(i), emojiListener);
        }
    }
}
