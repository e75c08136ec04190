/*
 * Bottom emoji panel for the comment keyboard. On construction it inflates its layout, binds the
 * list view and fills one vertical list: a row of often-used comment emojis first, then all emojis
 * in rows of eight. Clicks on any emoji go to the listener set through
 * setOnItemEmojiClickListener, which KeyboardView uses to insert text.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.utils.EmojiUtils;
import com.lorrofen.flow.widget.keyboard.BottomEmojiAdapter;
import com.lorrofen.flow.widget.keyboard.mvp.model.AllEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.model.BottomEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.model.OftenUsedEmojiDataModel;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.recyclerView_keyboard)
    PullRecyclerView recyclerViewKeyboard;


    private BottomEmojiAdapter emojiAdapter;

    public EmojiGridView(Context context) {
        super(context);
        init();
    }

    public EmojiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Every constructor ends here, so the adapter exists before setOnItemEmojiClickListener can be
     * called.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_keyboard_expression_panel, this);
        ButterKnife.bind(this, this);
        bindEmojiData(FlowApplication.getEmojiUsedDataProvider().getCommentOftenUsedEmojiData(), EmojiUtils.getEmojiList());
    }

    private void bindEmojiData(List<ItemEmojiDataBean> oftenUsedEmoji, List<ItemEmojiDataBean> allEmoji) {
        emojiAdapter = new BottomEmojiAdapter();
        emojiAdapter.setData(new ArrayList<>());
        // Visibility depends only on the full list, so an empty full list hides the panel even
        // when often-used emojis exist.
        recyclerViewKeyboard.setVisibility(CollectionUtils.isEmpty(allEmoji) ? GONE : VISIBLE);
        // Paging and pull-to-refresh are switched off because the list does not load further data.
        recyclerViewKeyboard.setCanLoadMore(false);
        recyclerViewKeyboard.setCanRefresh(false);
        recyclerViewKeyboard.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewKeyboard.setAdapter(emojiAdapter);

        List<BottomEmojiDataModel> data = emojiAdapter.getData();

        // Often-used emojis, if any, become a single first item placed above the full set.
        if (!CollectionUtils.isEmpty(oftenUsedEmoji)) {
            OftenUsedEmojiDataModel oftenUsedEmojiItem = new OftenUsedEmojiDataModel(oftenUsedEmoji);
            data.add(oftenUsedEmojiItem);
        }

        if (!CollectionUtils.isEmpty(allEmoji)) {
            // Example: 20 emojis give rows of 8, 8 and 4, each wrapped in its own
            // AllEmojiDataModel item.
            List<List<ItemEmojiDataBean>> emojiSubList = CollectionUtils.partition(allEmoji, 8);
            for (List<ItemEmojiDataBean> emojiGroup : emojiSubList) {
                data.add(new AllEmojiDataModel(emojiGroup));
            }
        }

        // Hands the filled list back to the adapter so the rows are shown.
        emojiAdapter.setData(data);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept any gesture that reaches this view, so scrolling the
        // emoji list is not taken over by an enclosing container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemEmojiClickListener(Callback2<String> listener) {
        emojiAdapter.setClickListener(listener);
    }
}
