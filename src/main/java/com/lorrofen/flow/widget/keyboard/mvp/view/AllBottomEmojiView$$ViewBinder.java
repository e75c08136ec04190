/*
 * Finds the eight emoji TextViews of an AllBottomEmojiView by id and assigns them to its
 * package-private fields, then clears them on unbind. ButterKnife.bind in
 * AllBottomEmojiView.onFinishInflate finds this binder by the target's class name and passes the
 * view as both target and source, so each lookup searches the row's own children.
 */
package com.lorrofen.flow.widget.keyboard.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class AllBottomEmojiView$$ViewBinder<T extends com.lorrofen.flow.widget.keyboard.mvp.view.AllBottomEmojiView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, and castView does
    // the same when the view is not a TextView. A layout missing any of the eight slots therefore
    // fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_emoji1, "field 'textEmoji1'");
    target.textEmoji1 = finder.castView(view, R.id.text_emoji1, "field 'textEmoji1'");
    view = finder.findRequiredView(source, R.id.text_emoji2, "field 'textEmoji2'");
    target.textEmoji2 = finder.castView(view, R.id.text_emoji2, "field 'textEmoji2'");
    view = finder.findRequiredView(source, R.id.text_emoji3, "field 'textEmoji3'");
    target.textEmoji3 = finder.castView(view, R.id.text_emoji3, "field 'textEmoji3'");
    view = finder.findRequiredView(source, R.id.text_emoji4, "field 'textEmoji4'");
    target.textEmoji4 = finder.castView(view, R.id.text_emoji4, "field 'textEmoji4'");
    view = finder.findRequiredView(source, R.id.text_emoji5, "field 'textEmoji5'");
    target.textEmoji5 = finder.castView(view, R.id.text_emoji5, "field 'textEmoji5'");
    view = finder.findRequiredView(source, R.id.text_emoji6, "field 'textEmoji6'");
    target.textEmoji6 = finder.castView(view, R.id.text_emoji6, "field 'textEmoji6'");
    view = finder.findRequiredView(source, R.id.text_emoji7, "field 'textEmoji7'");
    target.textEmoji7 = finder.castView(view, R.id.text_emoji7, "field 'textEmoji7'");
    view = finder.findRequiredView(source, R.id.text_emoji8, "field 'textEmoji8'");
    target.textEmoji8 = finder.castView(view, R.id.text_emoji8, "field 'textEmoji8'");
  }

  @Override
  public void unbind(T target) {
    // After this every getTextEmoji getter returns null, and bindEmojiItem then skips that slot.
    target.textEmoji1 = null;
    target.textEmoji2 = null;
    target.textEmoji3 = null;
    target.textEmoji4 = null;
    target.textEmoji5 = null;
    target.textEmoji6 = null;
    target.textEmoji7 = null;
    target.textEmoji8 = null;
  }
}
