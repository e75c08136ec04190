/*
 * Binds a bottom tip list item by copying the model's tip text into the view's bottom text field
 * on every bind.
 */
package com.lorrofen.flow.collect.holder;

import com.lorrofen.flow.collect.model.BottomTipCollectListModel;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemCollectionWallBottomView;

public class BottomTipPresenter extends BasePresenter<ItemCollectionWallBottomView, BottomTipCollectListModel> {


    public BottomTipPresenter(ItemCollectionWallBottomView view) {
        super(view);
    }

    @Override
    public void bind(BottomTipCollectListModel model) {
        view.getTextBottomTip().setText(model.getTipText());
    }
}
