/*
 * Edit text, built on AutoBoldEditText, that blocks pasting by default. Long click is off, the
 * selection action mode is cancelled, the paste menu item is swallowed, suggestions are off, and
 * each press clears the Editor's insertion-controller flag by reflection. The private forbidPaste
 * field drives every override on each call. setShouldForbidPaste is the only way to change it, and
 * it also resets long click and the action-mode callback.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Desc: 禁用粘贴，支持自定义是否禁用粘贴，同时开启分词加粗
 */
public class FlowForbidPasteAndAutoBoldEditText extends AutoBoldEditText {

    private boolean forbidPaste = true;

    public FlowForbidPasteAndAutoBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Long press normally starts selection and the paste menu, and setShouldForbidPaste(false)
        // turns it back on.
        setLongClickable(false);
        // 点击时重新获取焦点
        setOnClickListener(view -> {
            requestFocus();
            setFocusable(true);
            setFocusableInTouchMode(true);
        });
        // All methods return false, and a false from onCreateActionMode cancels the selection
        // action mode; this callback ignores forbidPaste until setShouldForbidPaste replaces it.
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

    public FlowForbidPasteAndAutoBoldEditText(Context context) {
        this(context, null);
    }

    public FlowForbidPasteAndAutoBoldEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 拦截粘贴事件
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (!forbidPaste) {
            return super.onTextContextMenuItem(id);
        }

        // Returning false without calling super means clipboard text is never inserted, while
        // copy, cut and every other id still reach TextView.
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
        // Repeated on every ACTION_DOWN, before super processes the press, so the flag is cleared
        // again ahead of any handle this touch could show.
        if (event.getAction() == MotionEvent.ACTION_DOWN && forbidPaste) {
            disableInsertionController();
        }
        return super.onTouchEvent(event);
    }

    public void setShouldForbidPaste(boolean forbid) {
        // The new callback returns !forbidPaste read at call time, so the action mode is created
        // when pasting is allowed and cancelled when it is forbidden.
        forbidPaste = forbid;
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
     * Reaches TextView's private mEditor and sets Editor's private mInsertionControllerEnabled to
     * false; any exception, such as a missing field, is swallowed and the view is left as it was.
     */
    private void disableInsertionController() {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(FlowForbidPasteAndAutoBoldEditText.this);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignore) {
        }
    }
}
