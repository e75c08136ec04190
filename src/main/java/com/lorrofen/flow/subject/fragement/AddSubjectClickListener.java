/*
 * Click listener that passes each click, with the clicked view, to
 * AddSubjectFragment.onCancelClick for the fragment it was built with. The constructor is private,
 * so create is the only way to get one.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;

final class AddSubjectClickListener implements View.OnClickListener {
  private final AddSubjectFragment fragment;

  private AddSubjectClickListener(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AddSubjectFragment fragment) {
    return new AddSubjectClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    AddSubjectFragment.onCancelClick(this.fragment, view);
  }
}
