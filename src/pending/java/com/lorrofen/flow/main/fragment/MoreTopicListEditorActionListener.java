/*
 * Handles soft-keyboard editor actions for a DrawableClickEditText on the MoreTopicList page.
 * Create binds both the fragment and the edit text, and each callback passes them, along with the
 * view, action id and key event, to the static handleEditorAction.
 */
package com.lorrofen.flow.main.fragment;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

final class MoreTopicListEditorActionListener implements OnEditorActionListener {
   private final MoreTopicListPageFragment fragment;
   private final DrawableClickEditText text;

   private MoreTopicListEditorActionListener(MoreTopicListPageFragment fragment, DrawableClickEditText text) {
      this.fragment = fragment;
      this.text = text;
   }

   public static OnEditorActionListener create(MoreTopicListPageFragment fragment, DrawableClickEditText text) {
      return new MoreTopicListEditorActionListener(fragment, text);
   }

   /**
    * The boolean from handleEditorAction is returned as is; under the TextView contract, true
    * marks the action as consumed, so no default handling follows.
    */
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      return MoreTopicListPageFragment.handleEditorAction(this.fragment, this.text, v, actionId, event);
   }
}
