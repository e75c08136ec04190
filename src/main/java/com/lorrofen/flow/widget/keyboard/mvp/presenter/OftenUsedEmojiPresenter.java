/*
 * Fills an OftenUsedEmojiView from an OftenUsedEmojiDataModel. The view is hidden when the list is
 * empty. Each item is bound into a newly inflated AllBottomEmojiView, which then becomes the only
 * child of the often-used container. There is no padding here, so slots past the end of the list
 * keep their state from the layout.
 */
package com.lorrofen.flow.widget.keyboard.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;
import com.lorrofen.flow.widget.keyboard.mvp.model.OftenUsedEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.view.AllBottomEmojiView;
import com.lorrofen.flow.widget.keyboard.mvp.view.OftenUsedEmojiView;

import java.util.Collection;
import java.util.List;

public class OftenUsedEmojiPresenter extends BasePresenter<OftenUsedEmojiView, OftenUsedEmojiDataModel> {

    private Callback2<String> emojiListener;

    public void setEmojiListener(Callback2<String> emojiListener) {
        this.emojiListener = emojiListener;
    }

    public OftenUsedEmojiPresenter(OftenUsedEmojiView view) {
        super(view);
    }

    @Override
    public void bind(OftenUsedEmojiDataModel model) {

        List<ItemEmojiDataBean> itemEmojiDataBeanList = model.getOftenUsedEmojiDataList();
        // Hiding the view does not stop the binding below, so the row is still rebuilt.
        view.setVisibility(CollectionUtils.isEmpty((Collection) itemEmojiDataBeanList) ? View.GONE : View.VISIBLE);

        // Every bind inflates a new row rather than reusing the earlier one.
        AllBottomEmojiView allBottomEmojiView = AllBottomEmojiView.inflate(view);
        for (int i = 0; i < itemEmojiDataBeanList.size(); i++) {
            CommentEmojiHelper.bindEmojiItem(allBottomEmojiView, i, itemEmojiDataBeanList.get(i), emojiListener);
        }
        // Old children are removed first, so repeated binds don't stack rows.
        view.getLayoutOftenUsedEmoji().removeAllViews();
        view.getLayoutOftenUsedEmoji().addView(allBottomEmojiView);
    }
}
