/*
 * Receives the three values produced by the star-rank share helper and shows the share panel from
 * the row's activity. It combines them with the model's channel id and tab and the person's
 * nickname.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.share.RankStarSharePanel;

final class StarRankShareCallback
        implements rx.functions.Action3 {

    private final StarRankDetailPresenter owner;

    private final ItemStarRankDetailDataModel model;

    private final ItemStarRankDetailEntity.SimplePersonDetail detail;

    public static rx.functions.Action3 create(StarRankDetailPresenter owner,
                          ItemStarRankDetailDataModel model,
                          ItemStarRankDetailEntity.SimplePersonDetail detail) {
        return new StarRankShareCallback(owner, model, detail);
    }

    private StarRankShareCallback(StarRankDetailPresenter owner,
                                  ItemStarRankDetailDataModel model,
                                  ItemStarRankDetailEntity.SimplePersonDetail detail) {
        this.owner = owner;
        this.model = model;
        this.detail = detail;
    }

    @Override
    public void call(Object celebrityUrl, Object photoPath, Object shareTitle) {
        RankStarSharePanel.create().show(
                ContextHolder.getActivityFromView(owner.view),
                model.getChannelId(), detail.getNickName(), (String) celebrityUrl, (String) photoPath, (String) shareTitle,
                model.getTab());
    }
}
