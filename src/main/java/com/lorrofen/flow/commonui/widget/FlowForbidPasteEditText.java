/*
 * AppCompatEditText that stops pasting unless told otherwise. It disables long click, cancels the
 * selection action mode, drops the paste item from the text context menu, turns suggestions off
 * and, on each press, sets the Editor's insertion-controller flag to false by reflection. Every
 * override reads the private forbidPaste field when called. setShouldForbidPaste changes that
 * field, resets long click and swaps in an action-mode callback keyed to it.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Description: 禁用粘贴
 */

public class FlowForbidPasteEditText extends AppCompatEditText {

    private boolean forbidPaste = true;

    public FlowForbidPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Long press is the usual entry to selection and paste, so it starts disabled.
        setLongClickable(false);
        // 点击时重新获取焦点
        setOnClickListener(view -> {
            requestFocus();
            setFocusable(true);
            setFocusableInTouchMode(true);
        });
        // Returning false from onCreateActionMode cancels the action mode, so no cut/copy/paste
        // bar is shown; this callback does not consult forbidPaste and stays until
        // setShouldForbidPaste is called.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public FlowForbidPasteEditText(Context context) {
        this(context, null);
    }

    public FlowForbidPasteEditText(Context context, AttributeSet attrs) {
        // Passes the theme's editTextStyle as the default style attribute, so inflated views keep
        // the usual edit text look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 拦截粘贴事件
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (!forbidPaste) {
            return super.onTextContextMenuItem(id);
        }

        // Only paste is swallowed: false is returned without reaching super, so nothing is
        // inserted, while every other id is handled normally.
        if (id == android.R.id.paste) {
            //拦截粘贴事件
            return false;
        } else {
            return super.onTextContextMenuItem(id);
        }

    }

    /**
     * 禁用粘贴时关闭输入建议
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return !forbidPaste;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs on each ACTION_DOWN ahead of super, clearing the flag again before this touch can
        // bring up an insertion handle.
        if (event.getAction() == MotionEvent.ACTION_DOWN && forbidPaste) {
            disableInsertionController();
        }
        return super.onTouchEvent(event);
    }

    public void setShouldForbidPaste(boolean forbid) {
        forbidPaste = forbid;
        // Also toggles long click, then installs a callback that returns !forbidPaste evaluated on
        // each call rather than a captured value.
        setLongClickable(!forbidPaste);
        // 去除 系统剪贴板选择
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return !forbidPaste;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return !forbidPaste;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return !forbidPaste;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Fetches TextView's private mEditor from this view, then sets android.widget.Editor's private
     * mInsertionControllerEnabled to false; any reflection failure is caught and ignored.
     */
    private void disableInsertionController() {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(FlowForbidPasteEditText.this);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignore) {
        }
    }
}
