/*
 * Fills an empty-state row: bind applies RecyclerViewUtils.enableFullSpan to the view and shows
 * the model's empty string in the view's text label.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.main.mvp.model.EmptyFeedDataModel;
import com.lorrofen.flow.main.mvp.view.EmptyFeedView;
import com.lorrofen.flow.utils.RecyclerViewUtils;

public class EmptyFeedPresenter extends BasePresenter<EmptyFeedView, EmptyFeedDataModel> {


  public EmptyFeedPresenter(EmptyFeedView view) {
    super(view);
  }

  @Override
  public void bind(EmptyFeedDataModel model) {
    RecyclerViewUtils.enableFullSpan(view);
    view.getTvEmpty().setText(model.getEmptyStr());
  }
}
