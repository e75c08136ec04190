/*
 * Copies four views out of the inflated layout into the layout's package-private fields and clears
 * them again on unbind. ButterKnife.bind in initView invokes bind with the layout as both target
 * and source.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView;

public class KeyboardWithEmojiPanelLayout$$ViewBinder<T extends KeyboardWithEmojiPanelLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the type differs; the
    // quoted field text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.panel_root, "field 'panelRoot'");
    target.panelRoot = view;
    view = (View) finder.findRequiredView(source, R.id.layout_input_view, "field 'bottomInputItemView'");
    target.bottomInputItemView = (BottomInputItemView) finder.castView(view, R.id.layout_input_view, "field 'bottomInputItemView'");
    view = (View) finder.findRequiredView(source, R.id.layout_emotion_panel, "field 'emotionPanel'");
    target.emotionPanel = (RelativeLayout) finder.castView(view, R.id.layout_emotion_panel, "field 'emotionPanel'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView_keyboard, "field 'recyclerViewKeyboard'");
    target.recyclerViewKeyboard = (PullRecyclerView) finder.castView(view, R.id.recyclerView_keyboard, "field 'recyclerViewKeyboard'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every reference so the target no longer holds the views after unbinding.
    target.panelRoot = null;
    target.bottomInputItemView = null;
    target.emotionPanel = null;
    target.recyclerViewKeyboard = null;
  }
}
