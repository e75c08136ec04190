/*
 * Binds the header row of the favorites list, whose only job is a tap that opens the screen for
 * creating a new favorites folder; the bound model is never read.
 */
package com.lorrofen.flow.collect.holder;

import android.view.View;

import com.lorrofen.flow.collect.activity.CreateNewFavoritesActivity;
import com.lorrofen.flow.collect.model.CreateNewFavoritesListModel;
import com.lorrofen.flow.collect.view.ItemFavoritesCollectListHeaderView;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;

public class FavoritesCreatePresenter extends BasePresenter<ItemFavoritesCollectListHeaderView, CreateNewFavoritesListModel> {


    public FavoritesCreatePresenter(ItemFavoritesCollectListHeaderView view) {
        super(view);
    }

    @Override
    public void bind(CreateNewFavoritesListModel createNewFavoritesListModel) {
        // Replaced on each bind; it launches the creation screen with the row view's own context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateNewFavoritesActivity.launch(view.getContext());
            }
        });
    }
}
