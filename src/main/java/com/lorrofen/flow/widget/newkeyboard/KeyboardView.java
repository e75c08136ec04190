/*
 * Comment input bar with emoji panels. It inflates the input, a server-fed emoji row and an emoji
 * grid, and uses PanelSwitchHelper to switch between the system keyboard and the emoji panel.
 * Emoji clicks from both emoji views are inserted into the text. A send button, IME send or done,
 * or Enter passes non-empty text to the send callback, clears the input and records the emojis
 * used. Panel and focus changes update the switch icon, the optional hiding and a
 * PanelStateListener. Call bindActivity or bindFragment before relying on collapse, because
 * handleBackPressed does nothing until the helper exists.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;
import com.lorrofen.flow.commonui.edittext.model.HashTagType;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.activity.RichActivity;
import com.lorrofen.flow.utils.EmojiUtils;
import com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView;

public class KeyboardView extends FrameLayout implements ViewProvider {

    @Bind(R.id.bottom_input)
    public BottomInputItemView inputView;
    @Bind(R.id.view_top_emoji)
    KeyboardTopEmojiView topEmojiView;
    @Bind(R.id.gridview_emoji)
    EmojiGridView bottomEmojiView;
    @Bind(R.id.view_container)
    public FrameLayout viewContainer;
    /**
     * Null until bindActivity or bindFragment runs; while it is null, handleBackPressed returns
     * false.
     */
    private PanelSwitchHelper panelSwitchHelper;
    /**
     * Receives the text on send; while it is null, sendInputText does nothing.
     */
    private Callback2<String> sendListener;
    private PanelStateListener panelStateListener;
    // 是否在发送评论后隐藏键盘
    private boolean autoHideKeyboardWhenSend = true;
    /**
     * When true, typing the AT hashtag character opens the friend picker instead of keeping the
     * character.
     */
    private boolean shouldHandleHashTag = true;
    // 收起键盘时是否隐藏键盘
    private boolean hideWhenPanelDown = false;

    public KeyboardView(Context context) {
        super(context);
        initViews();
    }

    public KeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public KeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Binding must follow inflation because the fields are looked up in the inflated layout;
        // the listener setup after it relies on those fields being set.
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_keyboard, this);
        ButterKnife.bind(this);
        bindEmojiListeners();
        setEmojiBackgrounds();
        bindInputListeners();
    }

    public void bindActivity(Activity activity) {
        setupPanelSwitchHelper(new PanelSwitchHelper.Builder(activity));
    }

    public void bindFragment(Fragment fragment) {
        // A fragment not yet attached to an activity is ignored, and the helper stays unset.
        if (fragment == null || fragment.getActivity() == null) return;
        setupPanelSwitchHelper(new PanelSwitchHelper.Builder(fragment));
    }

    @Override
    public View getView() {
        return this;
    }

    private void bindEmojiListeners() {
        topEmojiView.setOnItemEmojiClickListener(this::insertEmoji);
        bottomEmojiView.setOnItemEmojiClickListener(this::insertEmoji);
    }

    /**
     * 将点击的表情插入输入框并把光标移到末尾
     */
    private void insertEmoji(String emoji) {
        // The emoji is inserted at the cursor through setInputText, which skips empty strings. The
        // cursor is then moved to the end of the whole text, not just past the inserted emoji.
        setInputText(String.format("%s", emoji));
        setInputFocus(true);
        inputView.getEditTextInput().setSelection(inputView.getEditTextInput().getText().toString().length());
    }

    private void setEmojiBackgrounds() {
        topEmojiView.setBackgroundColor(Color.WHITE);
        bottomEmojiView.setBackgroundColor(Color.WHITE);
    }

    private void bindInputListeners() {
        inputView.getTextSendAction().setOnClickListener(v -> sendInputText());

        // 添加输入框文本变化监听
        inputView.getEditTextInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 1 means a single character was just typed or inserted at start. If
                // that character is the AT hashtag character, the picker activity opens and the
                // character is removed again. getContext() must be an Activity for the cast to
                // succeed.
                if (count == 1 && !TextUtils.isEmpty(s) && shouldHandleHashTag) {
                    String input = s.toString();
                    char badKey = HashTagType.AT.getHashTag();
                    if (badKey == input.charAt(start)) {
                        RichActivity.start((Activity) getContext());
                        inputView.getEditTextInput().getEditableText().delete(start, start + 1);
                    }
                }
            }
        });

        inputView.getEditTextInput().setOnTouchEventDelegate(new MentionEditText.OnTouchEventDelegate() {
            @Override
            public boolean onTouchEvent2(MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of the compound drawables is the right-hand one set by setRightIcon;
                    // when it is absent, the touch is only passed on.
                    Drawable drawable = inputView.getEditTextInput().getCompoundDrawables()[2];
                    if(drawable != null) {
                        // Example: with width 600, right padding 20 and icon width 40, any release
                        // at x ≥ 540 counts as a tap on the icon. That tap clears focus and opens
                        // the picker; any other release focuses the input.
                        if(event.getX() >= (inputView.getEditTextInput().getWidth() - inputView.getEditTextInput().getPaddingRight() - drawable.getIntrinsicWidth())) {
                            setInputFocus(false);
                            RichActivity.start((Activity) getContext());
                        } else {
                            setInputFocus(true);
                        }
                    }
                }
                // Returning false lets the edit text still handle the touch in its usual way.
                return false;
            }

            @Override
            public boolean onKeyPreIme2(int keyCode, KeyEvent event) {
                return false;
            }
        });

        inputView.getEditTextInput().setOnEditorActionListener((v, actionId, event) -> {
            // Both the IME send and done actions send. A hardware Enter is handled only on key
            // down, so its key-up event does not send a second time.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendInputText();
                return true;
            }
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                sendInputText();
                return true;
            }
            return false;
        });
    }

    /**
     * 执行发送动作
     */
    final void sendInputText() {
        // A missing callback and empty text are both ignored, and the input is left untouched.
        if (sendListener != null) {
            String text = inputView.getEditTextInput().getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // Collapses the keyboard first when enabled, then hands the text to the callback
                // and clears the field. Emojis and shortcuts are recorded last from the saved
                // text.
                if(autoHideKeyboardWhenSend)  handleBackPressed();
                sendListener.call(text);
                inputView.getEditTextInput().setText("");
                EmojiUtils.recordCommentEmojis(text);
                EmojiUtils.recordCommentShortcuts(text);
            }
        }
    }

    /**
     * 设置输入框内容
     */
    public void setInputText(String text) {
        if (!TextUtils.isEmpty(text)) {
            inputView.getEditTextInput().insertText(text);
        }
    }

    /**
     * 设置输入框获取焦点
     */
    public void setInputFocus(boolean getFocus) {
        if (getFocus) {
            // Focusability is forced on as well as requesting focus, so the field can also take
            // focus by touch afterward.
            inputView.getEditTextInput().requestFocus();
            inputView.getEditTextInput().setFocusable(true);
            inputView.getEditTextInput().setFocusableInTouchMode(true);
        } else {
            inputView.getEditTextInput().clearFocus();
        }

    }

    /**
     * 收起键盘
     */
    public boolean handleBackPressed() {
        // True only when the helper exists and reports that it consumed the back action; on false,
        // callers can let the back press continue.
        return panelSwitchHelper != null && panelSwitchHelper.hookSystemBackByPanelSwitcher();
    }

    /**
     * 初始化键盘切换控制器
     */
    private void setupPanelSwitchHelper(PanelSwitchHelper.Builder builder) {
        panelSwitchHelper = builder
                .addEditTextFocusChangeListener(new OnEditFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            Log.d("KeyboardView", "输入框是否获得焦点 : " + hasFocus);
                            // Losing focus hides the view when hideWhenPanelDown is set. Gaining
                            // and losing focus are also reported to the state listener as shown
                            // and hidden.
                            if(hideWhenPanelDown && !hasFocus) setVisibility(GONE);
                            if(panelStateListener != null) {
                                if (hasFocus)
                                    panelStateListener.onPanelShown();
                                else
                                    panelStateListener.onPanelHidden();
                            }

                        }
                })
                .addPanelChangeListener(new OnPanelChangeListener() {
                    @Override
                    public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {
                    }

                    @Override
                    public void onPanel(IPanelView view) {
                        // While the emoji panel shows, the switch button displays the keyboard
                        // icon; otherwise it displays the emoji icon.
                        updateSwitchIcon(true);
                        if(panelStateListener != null) {
                            panelStateListener.onPanelShown();
                        }
                    }

                    @Override
                    public void onKeyboard() {
                        Log.d("KeyboardView", "唤起系统输入法");
                        setVisibility(VISIBLE);
                        updateSwitchIcon(false);
                        if(panelStateListener != null) {
                            panelStateListener.onPanelShown();
                        }
                    }

                    @Override
                    public void onNone() {
                        Log.d("KeyboardView", "隐藏所有面板");
                        // When every panel and the keyboard are closed, the emoji icon returns,
                        // and with hideWhenPanelDown the view is hidden until onKeyboard shows it
                        // again.
                        updateSwitchIcon(false);
                        if(hideWhenPanelDown) setVisibility(GONE);
                        if(panelStateListener != null) {
                            panelStateListener.onPanelHidden();
                        }
                    }

                })
                .addContentScrollMeasurer(new ContentScrollMeasurer() {
                    @Override
                    public int getScrollDistance(int defaultDistance) {
                        // Returning 0 keeps the content of view_container from being scrolled when
                        // a panel or the keyboard opens.
                        return 0;
                    }

                    @Override
                    public int getScrollViewId() {
                        return R.id.view_container;
                    }

                })
                .logTrack(false)
                .build();
    }

    private void updateSwitchIcon(boolean isPanelShowing) {
        int imageId = isPanelShowing ? R.drawable.icon_keyboard_input : R.drawable.icon_emoji_input;
        inputView.getImageInputSwitch().setImageResource(imageId);
    }

    public String getText() {
        return inputView.getEditTextInput().getText().toString();
    }

    public void setRightIcon(int iconId) {
        MentionEditText editText = inputView.getEditTextInput();
        Drawable drawable = ResourceUtils.getDrawable(iconId);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set first
        // or the icon will not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(null, null, drawable, null);
    }

    public void insertEditModel(HashTagItem model) {
        inputView.getEditTextInput().insertMention(model);
    }

    public void setInputHint(String hint) {
        inputView.getEditTextInput().setHint(hint);
    }

    public void clearInput() {
        inputView.getEditTextInput().setText("");
    }

    public void addPanelView(View panelView, FrameLayout.LayoutParams params) {
        viewContainer.addView(panelView, params);
    }

    public void addTouchInterceptView() {
        // Covers the panel container with a transparent full-size view. A touch on it collapses
        // any open panel or keyboard, and the touch is consumed only when something was collapsed.
        View touchInterceptView = new View(getContext());
        touchInterceptView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleBackPressed();
            }
        });
        addPanelView(touchInterceptView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置是否在点击发送后收起键盘
     */
    public void setAutoHideKeyboardWhenSend(boolean autoHideKeyboardWhenSend) {
        this.autoHideKeyboardWhenSend = autoHideKeyboardWhenSend;
    }

    public void setShouldHandleHashTag(boolean shouldHandleHashTag) {
        this.shouldHandleHashTag = shouldHandleHashTag;
    }

    /**
     * When true, the whole view goes GONE once the input loses focus or all panels close, and
     * becomes visible again when the system keyboard is raised.
     */
    public void setHideWhenPanelDown(boolean hideWhenPanelDown) {
        this.hideWhenPanelDown = hideWhenPanelDown;
    }

    /**
     * 设置发送按钮事件回调
     *
     * @param listener 回调事件
     */
    public void setOnSendClickListener(Callback2<String> listener) {
        this.sendListener = listener;
    }

    public void setOnPanelStateListener(PanelStateListener listener) {
        this.panelStateListener = listener;
    }

    public interface PanelStateListener {
        void onPanelShown();
        void onPanelHidden();
    }

}
