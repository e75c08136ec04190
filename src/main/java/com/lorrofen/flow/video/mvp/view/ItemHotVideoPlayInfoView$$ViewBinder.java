/*
 * Fills and clears the ten child-view fields of ItemHotVideoPlayInfoView. bind looks each id up
 * under source and assigns the view. unbind sets the same fields to null, after which the view's
 * getters return null. The layout and the @Bind annotations must agree on every id.
 */
package com.lorrofen.flow.video.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemHotVideoPlayInfoView$$ViewBinder<T extends com.lorrofen.flow.video.mvp.view.ItemHotVideoPlayInfoView> implements ButterKnife.ViewBinder<T> {
    /**
     * Eight lookups pass through castView to reach TextView or VideoOperateView fields. If any id
     * is absent or has another type, ButterKnife throws and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.text_content, "field 'tvTitle'"), R.id.text_content, "field 'tvTitle'");
        target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.text_author_desc, "field 'tvDesc'"), R.id.text_author_desc, "field 'tvDesc'");
        target.viewZan = finder.castView(finder.findRequiredView(source, R.id.view_zan, "field 'viewZan'"), R.id.view_zan, "field 'viewZan'");
        target.viewCai = finder.castView(finder.findRequiredView(source, R.id.view_cai, "field 'viewCai'"), R.id.view_cai, "field 'viewCai'");
        target.viewLater = finder.castView(finder.findRequiredView(source, R.id.view_later, "field 'viewLater'"), R.id.view_later, "field 'viewLater'");
        target.viewCollect = finder.castView(finder.findRequiredView(source, R.id.view_collect, "field 'viewCollect'"), R.id.view_collect, "field 'viewCollect'");
        target.viewShare = finder.castView(finder.findRequiredView(source, R.id.view_share, "field 'viewShare'"), R.id.view_share, "field 'viewShare'");
        // viewNextTitle and viewVideoDesc are declared as plain View, so the found view is
        // assigned without a cast and any view type is accepted under these two ids.
        target.viewNextTitle = finder.findRequiredView(source, R.id.tv_next_title, "field 'viewNextTitle'");
        target.viewVideoDesc = finder.findRequiredView(source, R.id.img_video_desc, "field 'viewVideoDesc'");
        target.tvVideoDesc = finder.castView(finder.findRequiredView(source, R.id.tv_video_desc, "field 'tvVideoDesc'"), R.id.tv_video_desc, "field 'tvVideoDesc'");
    }

    /**
     * Releases all ten references. The views themselves are left in place.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvDesc = null;
        target.viewZan = null;
        target.viewCai = null;
        target.viewLater = null;
        target.viewCollect = null;
        target.viewShare = null;
        target.viewNextTitle = null;
        target.viewVideoDesc = null;
        target.tvVideoDesc = null;
    }
}
