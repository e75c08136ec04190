/*
 * Finds the three views ItemSendFeedRelationGoodsView binds, a ConstraintLayout, a TextView and a
 * PullRecyclerView, by id in the source, casts each to its field type and assigns it, while unbind
 * nulls the same three fields.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedRelationGoodsView$$ViewBinder<T extends com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedRelationGoodsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup throws if the id is missing or the view does not fit the field's type, and the
    // quoted field text names the field in that message.
    target.mLayoutRelationGoods = finder.castView((View) finder.findRequiredView(source, R.id.layout_relation_goods, "field 'mLayoutRelationGoods'"), R.id.layout_relation_goods, "field 'mLayoutRelationGoods'");
    target.mTextGoodsCount = finder.castView((View) finder.findRequiredView(source, R.id.text_goods_count, "field 'mTextGoodsCount'"), R.id.text_goods_count, "field 'mTextGoodsCount'");
    target.mRecyclerViewRelationGoods = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_relation_goods, "field 'mRecyclerViewRelationGoods'"), R.id.recyclerView_relation_goods, "field 'mRecyclerViewRelationGoods'");
  }

  /**
   * After this runs, the three getters of ItemSendFeedRelationGoodsView return null until the view
   * is bound again.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutRelationGoods = null;
    target.mTextGoodsCount = null;
    target.mRecyclerViewRelationGoods = null;
  }
}
