/*
 * Binds the eight view fields of SubjectRankShareView to layout ids and sets them to null in
 * unbind. Each lookup is required. Every view except viewVip and rankLine, which stay plain Views,
 * is cast to its field's type. Field names differ from the ids, such as tvCandy for
 * text_was_praised, and the quoted names are what a lookup error shows.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectRankShareView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.SubjectRankShareView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    // The avatar id is shared with the other rank row layout.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'viewVip'");
    target.viewVip = view;
    view = finder.findRequiredView(source, R.id.text_rank_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.text_rank_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.text_was_praised, "field 'tvCandy'");
    target.tvCandy = finder.castView(view, R.id.text_was_praised, "field 'tvCandy'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'textShareButton'");
    target.textShareButton = finder.castView(view, R.id.tv_share, "field 'textShareButton'");
    view = finder.findRequiredView(source, R.id.view_rank_line, "field 'rankLine'");
    target.rankLine = view;
    // imageTipIcon comes from image_candy and is cast to ImageView.
    view = finder.findRequiredView(source, R.id.image_candy, "field 'imageTipIcon'");
    target.imageTipIcon = finder.castView(view, R.id.image_candy, "field 'imageTipIcon'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eight fields so the target drops its view references.
    target.tvRank = null;
    target.imgAvatar = null;
    target.viewVip = null;
    target.tvName = null;
    target.tvCandy = null;
    target.textShareButton = null;
    target.rankLine = null;
    target.imageTipIcon = null;
  }
}
