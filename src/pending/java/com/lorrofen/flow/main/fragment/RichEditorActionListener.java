/*
 * An editor-action listener for a RichFragment. Each callback passes the view, action id and key
 * event, with the bound fragment, to handleEditorAction and returns its boolean, which tells the
 * TextView whether the action was consumed.
 */
package com.lorrofen.flow.main.fragment;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class RichEditorActionListener implements OnEditorActionListener {
   private final RichFragment fragment;

   private RichEditorActionListener(RichFragment fragment) {
      this.fragment = fragment;
   }

   public static OnEditorActionListener create(RichFragment fragment) {
      return new RichEditorActionListener(fragment);
   }

   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      return RichFragment.handleEditorAction(this.fragment, v, actionId, event);
   }
}
