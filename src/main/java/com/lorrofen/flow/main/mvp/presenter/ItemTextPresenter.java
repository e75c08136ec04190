/*
 * Binds a StarRankTextModel by copying its text into the view's single description TextView, with
 * no formatting or empty-value handling.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.main.mvp.model.StarRankTextModel;
import com.lorrofen.flow.main.mvp.view.ItemTextView;

public class ItemTextPresenter extends BasePresenter<ItemTextView, StarRankTextModel> {

    public ItemTextPresenter(ItemTextView view) {
        super(view);
    }

    @Override
    public void bindData(StarRankTextModel model) {
        view.getTvTextDesc().setText(model.getText());
    }
}
