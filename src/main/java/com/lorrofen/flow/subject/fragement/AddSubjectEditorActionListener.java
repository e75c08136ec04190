/*
 * Editor-action listener that forwards every keyboard action (view, action id and key event) to
 * AddSubjectFragment.onEditorAction for its bound fragment. It returns that method's boolean,
 * which tells the TextView whether the action was consumed.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.KeyEvent;
import android.widget.TextView;

final class AddSubjectEditorActionListener implements TextView.OnEditorActionListener {
  private final AddSubjectFragment fragment;

  private AddSubjectEditorActionListener(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(AddSubjectFragment fragment) {
    return new AddSubjectEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return AddSubjectFragment.onEditorAction(this.fragment, view, actionId, event);
  }
}
