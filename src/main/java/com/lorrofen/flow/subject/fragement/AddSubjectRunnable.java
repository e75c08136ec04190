/*
 * Runnable that calls AddSubjectFragment.showProgress for the fragment given to create, so that
 * call can be handed to anything that accepts a Runnable.
 */
package com.lorrofen.flow.subject.fragement;

final class AddSubjectRunnable implements Runnable {
  private final AddSubjectFragment fragment;

  private AddSubjectRunnable(AddSubjectFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(AddSubjectFragment fragment) {
    return new AddSubjectRunnable(fragment);
  }

  @Override
  public void run() {
    AddSubjectFragment.showProgress(this.fragment);
  }
}
