/*
 * Connects the brand search fragment's view fields to the views in a root view, looked up by
 * resource id, and clears them again. bind fills eleven fields through the finder. Fields typed
 * narrower than View also go through castView with the same id and description. unbind nulls the
 * same eleven fields, so the fragment stops holding the view tree.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class AddBrandSearchFragment$$ViewBinder<T extends AddBrandSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed with each id names the field in the error the finder raises
    // when a required view is absent from the layout.
    target.editSearch = finder.<DrawableClickEditText>castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'");
    target.recyclerViewSearchBrand = finder.<PullRecyclerView>castView((View) finder.findRequiredView(source, R.id.recyclerView_search_brand, "field 'recyclerViewSearchBrand'"), R.id.recyclerView_search_brand, "field 'recyclerViewSearchBrand'");
    // This id comes from a different R class than the others, so the layout must contain a view
    // registered under that package's id.
    target.progressBar = finder.<ProgressBar>castView((View) finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'"), com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    // Plain View fields need only a Java cast, not castView, because findRequiredView already
    // yields a View.
    target.viewSelectBrand = (View) finder.findRequiredView(source, R.id.view_brand_select, "field 'viewSelectBrand'");
    target.viewBrands = (View) finder.findRequiredView(source, R.id.view_brand_list, "field 'viewBrands'");
    target.viewBrandNormal = (View) finder.findRequiredView(source, R.id.view_brand_normal, "field 'viewBrandNormal'");
    target.viewBrandVip = (View) finder.findRequiredView(source, R.id.view_brand_vip, "field 'viewBrandVip'");
    target.viewSelectNormal = (View) finder.findRequiredView(source, R.id.img_normal_select, "field 'viewSelectNormal'");
    target.viewSelectVip = (View) finder.findRequiredView(source, R.id.img_vip_select, "field 'viewSelectVip'");
    target.viewBack = (View) finder.findRequiredView(source, R.id.img_back, "field 'viewBack'");
    target.tvAdd = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_add_brand, "field 'tvAdd'"), R.id.tv_add_brand, "field 'tvAdd'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind must be cleared here as well, or the fragment keeps a reference
    // to the detached views.
    target.editSearch = null;
    target.recyclerViewSearchBrand = null;
    target.progressBar = null;
    target.viewSelectBrand = null;
    target.viewBrands = null;
    target.viewBrandNormal = null;
    target.viewBrandVip = null;
    target.viewSelectNormal = null;
    target.viewSelectVip = null;
    target.viewBack = null;
    target.tvAdd = null;
  }
}
