/*
 * Sizes a spacer row between list items: both bind overloads read the model's divider size and,
 * when it is positive, write it into the view's layout params as the height.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.main.mvp.model.CommonDividerItemModel;
import com.lorrofen.flow.main.mvp.view.CommonDividerItemView;

/**
 * 用于FeedItem之间的Item占位
 */
public class CommonDividerItemPresenter extends BasePresenter<CommonDividerItemView, CommonDividerItemModel> {

    public CommonDividerItemPresenter(CommonDividerItemView view) {
        super(view);
    }

    @Override
    public void bind(CommonDividerItemModel model) {
        updateDividerHeight(model);
    }

    /**
     * Only a positive size is applied; zero or a negative value keeps the height the view already
     * has, including one set by an earlier bind.
     */
    private void updateDividerHeight(CommonDividerItemModel model) {
        int dividerSize = model.getDividerSize();
        if (dividerSize > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = dividerSize;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bind(CommonDividerItemModel model, int position) {
        updateDividerHeight(model);
    }
}
