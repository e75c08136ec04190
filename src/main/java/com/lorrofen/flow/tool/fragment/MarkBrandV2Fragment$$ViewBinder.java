/*
 * Connects the six view fields of MarkBrandV2Fragment to views found by resource id in the given
 * source, and drops those references again on unbind. Each field is found with a required lookup
 * and then cast to its declared type. So bind needs a layout that already holds all six ids, and
 * unbind clears the same fields in the same order.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

public class MarkBrandV2Fragment$$ViewBinder<T extends MarkBrandV2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast and stored. The quoted descriptions
    // name the target field for the finder's error messages.
    View view;
    view = finder.findRequiredView(source, R.id.layout_content_view, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.layout_content_view, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.nvsLiveWindow, "field 'previewVideoLiveWindow'");
    target.previewVideoLiveWindow = finder.castView(view, R.id.nvsLiveWindow, "field 'previewVideoLiveWindow'");
    view = finder.findRequiredView(source, R.id.layout_video_tag_container, "field 'videoTagContainer'");
    target.videoTagContainer = finder.castView(view, R.id.layout_video_tag_container, "field 'videoTagContainer'");
    view = finder.findRequiredView(source, R.id.text_tip_click_mark_brand, "field 'textTipClickMarkBrand'");
    target.textTipClickMarkBrand = finder.castView(view, R.id.text_tip_click_mark_brand, "field 'textTipClickMarkBrand'");
    view = finder.findRequiredView(source, R.id.text_tip_slide_see_more, "field 'textTipSlideSeeMore'");
    target.textTipSlideSeeMore = finder.castView(view, R.id.text_tip_slide_see_more, "field 'textTipSlideSeeMore'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments every bound field is null until the next bind, so code that touches
    // them in between gets null.
    target.mContentView = null;
    target.mViewPager = null;
    target.previewVideoLiveWindow = null;
    target.videoTagContainer = null;
    target.textTipClickMarkBrand = null;
    target.textTipSlideSeeMore = null;
  }
}
