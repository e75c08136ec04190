/*
 * Builds the bottom comment bar: a text input with an emoji switch and a send button above a panel
 * of emoji rows, wired to the kpswitch library so the soft keyboard and the emoji panel replace
 * each other. The constructors inflate and bind the views and fill the emoji list. attachKeyboard
 * must then be called to store the Listener and install the keyboard, switch, send, editor,
 * text-change and touch handlers; most of these live in small helper classes that hold a reference
 * back to this layout. Those helpers share the package-private keyboardStatus field, which starts
 * at 4, and call sendInputText and updateEmojiIcon.
 */
package com.lorrofen.flow.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;
import com.lorrofen.flow.commonui.edittext.model.HashTagType;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.tool.ItemEmojiDataBean;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.activity.RichActivity;
import com.lorrofen.flow.utils.EmojiUtils;
import com.lorrofen.flow.widget.keyboard.mvp.model.AllEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.model.BottomEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.model.OftenUsedEmojiDataModel;
import com.lorrofen.flow.widget.keyboard.mvp.view.BottomInputItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;

public class KeyboardWithEmojiPanelLayout extends LinearLayout implements ViewProvider {

    /**
     * Bound by the generated ViewBinder. attachKeyboard casts it to IPanelHeightTarget, so the
     * view with this id must implement that interface.
     */
    @Bind(R.id.panel_root)
    View panelRoot;

    @Bind(R.id.layout_input_view)
    BottomInputItemView bottomInputItemView;

    @Bind(R.id.layout_emotion_panel)
    RelativeLayout emotionPanel;
    @Bind(R.id.recyclerView_keyboard)
    PullRecyclerView recyclerViewKeyboard;


    /**
     * Read from the first attribute of the KeyboardWithEmojiPanelLayout styleable in initView,
     * defaulting to false.
     */
    private boolean styleFlag;

    // Keyboard / emoji panel state, updated by the keyboard and switch listeners
    int keyboardStatus = 4;

    /**
     * Set by attachKeyboard. hidePanel resets keyboardStatus and sends its callback only when this
     * is non-null.
     */
    private Listener listener;

    public View getPanelRoot() {
        return panelRoot;
    }

    public BottomInputItemView getBottomInputItemView() {
        return bottomInputItemView;
    }

    public RelativeLayout getEmotionPanel() {
        return emotionPanel;
    }

    public PullRecyclerView getRecyclerViewKeyboard() {
        return recyclerViewKeyboard;
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Holds the codes 0 to 4 written by the helper handlers and hidePanel; KeyboardShowingHandler
     * holds the transitions.
     */
    public int getCurrentKeyboardStatus() {
        return keyboardStatus;
    }

    /**
     * 这里处理评论编辑框一些特殊的需求,特别是对输入框@功能的特殊处理
     */
    Func2<Integer, KeyEvent, Boolean> keyEventFunc;

    /**
     * Checked first in dispatchKeyEvent; returning true consumes the event before the normal view
     * dispatch.
     */
    Func1<KeyEvent, Boolean> dispatchKeyEventFunc;

    public Func2<Integer, KeyEvent, Boolean> getKeyEventFunc2() {
        return keyEventFunc;
    }

    /**
     * Used from the edit text's onKeyPreIme2 hook, so it sees keys before the input method. It may
     * be set before or after attachKeyboard, because the hook reads the field on each call.
     */
    public void setKeyEventFunc2(Func2<Integer, KeyEvent, Boolean> keyEventFunc2) {
        this.keyEventFunc = keyEventFunc2;
    }

    public Func1<KeyEvent, Boolean> getDispatchKeyEvent() {
        return dispatchKeyEventFunc;
    }

    public void setDispatchKeyEvent(Func1<KeyEvent, Boolean> dispatchKeyEventFunc) {
        this.dispatchKeyEventFunc = dispatchKeyEventFunc;
    }

    /**
     * All constructors end here. initView runs after super, so the inflated children and bound
     * fields exist once construction returns.
     */
    public KeyboardWithEmojiPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public KeyboardWithEmojiPanelLayout(Context context) {
        this(context, null);
    }

    public KeyboardWithEmojiPanelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Defaults sendOnAction to true, so sending also hides the panel and keyboard.
     */
    public void attachKeyboard(final boolean specialDelete, final Activity activity, Listener listener) {
        attachKeyboard(specialDelete, activity, listener, true);
    }

    /**
     * Must run after construction before the send, switch and panel features work. Calling it
     * again adds another text watcher, since addTextChangedListener accumulates listeners.
     */
    public void attachKeyboard(final boolean specialDelete, final Activity activity, Listener listener
            , final boolean sendOnAction) {

        // Stored for hidePanel; each handler below is also given this same listener.
        this.listener = listener;

        // specialDelete is also captured by the text watcher below, where it gates the @ redirect.
        bottomInputItemView.getEditTextInput().setSpecialDelete(specialDelete);

        //setup keyboard show/hide listeners
        KeyboardUtil.attach(activity, (IPanelHeightTarget) panelRoot, KeyboardShowingHandler.create(this, listener));

        //setup keyboard open/close listeners
        KPSwitchConflictUtil.attach(panelRoot, bottomInputItemView.getEditTextInput(),
                SwitchClickHandler.create(this, listener),
                new KPSwitchConflictUtil.SubPanelAndTrigger(emotionPanel,
                        bottomInputItemView.getImageInputSwitch()));

        // The send button here and the editor action further down both route to sendInputText with
        // the same sendOnAction.
        bottomInputItemView.getTextSendAction().setOnClickListener(SendClickHandler.create(this, listener, sendOnAction));

        bottomInputItemView.getEditTextInput().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only one inserted character counts, so pasting text that contains @ does not
                // trigger the redirect; typing @ at position 5 gives start 5 and count 1.
                if (count == 1 && !TextUtils.isEmpty(s) && specialDelete) {
                    char hashTag = s.toString().charAt(start);
                    if (HashTagType.AT.getHashTag() == hashTag) {
                        // Starts RichActivity, then removes the @ at start so it does not stay in
                        // the text.
                        RichActivity.start(activity);
                        // remove the typed @ where it was entered
                        bottomInputItemView.getEditTextInput().getEditableText().delete(start, start + 1);
                    }
                }
            }
        });

        bottomInputItemView.getEditTextInput().setOnTouchEventDelegate(new MentionEditText.OnTouchEventDelegate() {
            @Override
            public boolean onTouchEvent2(MotionEvent event) {
                // Only ACTION_UP is handled, and only when a right compound drawable (index 2 of
                // left, top, right, bottom) is set.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable rightDrawable = bottomInputItemView.getEditTextInput().getCompoundDrawables()[2];
                    if (rightDrawable != null) {
                        // A tap lands on the drawable when x is within its intrinsic width to the
                        // left of the right padding; for example, width 600, padding 20 and icon
                        // 40 give x >= 540.
                        if (event.getX() >= bottomInputItemView.getEditTextInput().getWidth() - bottomInputItemView.getEditTextInput().getPaddingRight() - rightDrawable.getIntrinsicWidth()) {
                            RichActivity.start(activity);
                        } else {
                            // Taps elsewhere on the field request focus.
                            setEditFocus(true);
                        }
                    }
                }
                // Returns false for every event, including those that started RichActivity.
                return false;
            }

            @Override
            public boolean onKeyPreIme2(int keyCode, KeyEvent event) {
                // Without keyEventFunc, the pre-IME key is not consumed here.
                if (keyEventFunc != null) {
                    return keyEventFunc.call(keyCode, event);
                }
                return false;
            }
        });

        //setup editText
        bottomInputItemView.getEditTextInput().setOnEditorActionListener(EditorActionHandler.create(this, listener, sendOnAction));
    }

    /**
     * 刷新下高度
     */
    public void refreshHeight(int height) {
        // Height is in pixels, as for any LayoutParams; setting the params again makes the view
        // request a layout with the new value.
        ViewGroup.LayoutParams lp = panelRoot.getLayoutParams();
        lp.height = height;
        panelRoot.setLayoutParams(lp);
        Log.d("评论和点赞", "refreshHeight：" + String.valueOf(height));
    }

    /**
     * Shared by SendClickHandler and EditorActionHandler. Nothing happens without a listener or
     * with empty text. With sendOnAction, the panel and keyboard are hidden before onTextSubmit.
     * The input is cleared after the listener gets the text, and the emoji and shortcut records
     * use the same captured string.
     */
    void sendInputText(Listener listener, boolean sendOnAction) {
        if (listener != null) {
            String text = bottomInputItemView.getEditTextInput().getText().toString();
            if (!TextUtils.isEmpty(text)) {
                if (sendOnAction) {
                    hidePanel();
                }
                listener.onTextSubmit(text);
                bottomInputItemView.getEditTextInput().setText("");
                EmojiUtils.recordCommentEmojis(text);
                EmojiUtils.recordCommentShortcuts(text);
            }
        }
    }

    /**
     * Hides the panel and keyboard and restores the emoji icon. keyboardStatus returns to 4 and
     * onPanelToggled(false) fires only when a listener was attached.
     */
    public void hidePanel() {
        panelRoot.setVisibility(GONE);
        updateEmojiIcon(false);
        KeyboardUtil.hideKeyboard(panelRoot);
        if (listener != null) {
            keyboardStatus = 4;
            listener.onPanelToggled(false);
        }
    }

    public void setInputEndIcon(int drawableRes) {
        MentionEditText editTextInput = bottomInputItemView.getEditTextInput();
        Drawable drawable = ResourceUtils.getDrawable(drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. It becomes the right drawable that the touch delegate tests for
        // taps.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 设置图标
        editTextInput.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 输入框是否获取焦点
     *
     * @param isFocus
     */
    public void setEditFocus(boolean isFocus) {
        // true requests focus and makes the field focusable in both modes; false only clears focus
        // and leaves focusability as it was.
        if (isFocus) {
            bottomInputItemView.getEditTextInput().requestFocus();
            bottomInputItemView.getEditTextInput().setFocusable(true);
            bottomInputItemView.getEditTextInput().setFocusableInTouchMode(true);
        } else {
            bottomInputItemView.getEditTextInput().clearFocus();
        }
    }

    /**
     * 白色样式
     */
    public void setWhiteStyleForVideoFeed(final int dpScreenHeight) {
        // dpScreenHeight is written straight into the content layout's height, which LayoutParams
        // reads as pixels.
        LinearLayout layoutContent = bottomInputItemView.getLayoutContent();
        ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
        params.height = dpScreenHeight;
        layoutContent.setLayoutParams(params);
        View layoutBottomFirstShow = bottomInputItemView.getLayoutBottomFirstShow();
        // The collected, like and comment counters each get white text and a left icon bounded to
        // its minimum size, for the same reason as in setInputEndIcon.
        TextView textCollected = (TextView) layoutBottomFirstShow.findViewById(R.id.text_feed_collected_count);
        textCollected.setTextColor(ResourceUtils.getColor(R.color.white));
        Drawable collectedDrawable = ResourceUtils.getDrawable(R.drawable.icon_video_uncollected_n);
        collectedDrawable.setBounds(0, 0, collectedDrawable.getMinimumWidth(), collectedDrawable.getMinimumHeight());
        textCollected.setCompoundDrawables(collectedDrawable, null, null, null);
        TextView textLike = (TextView) layoutBottomFirstShow.findViewById(R.id.text_feed_like_count);
        textLike.setTextColor(ResourceUtils.getColor(R.color.white));
        Drawable likeDrawable = ResourceUtils.getDrawable(R.drawable.icon_video_like_n);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        textLike.setCompoundDrawables(likeDrawable, null, null, null);
        TextView textComment = (TextView) layoutBottomFirstShow.findViewById(R.id.text_feed_comment_count);
        textComment.setTextColor(ResourceUtils.getColor(R.color.white));
        Drawable commentDrawable = ResourceUtils.getDrawable(R.drawable.icon_video_comment_n);
        commentDrawable.setBounds(0, 0, commentDrawable.getMinimumWidth(), commentDrawable.getMinimumHeight());
        textComment.setCompoundDrawables(commentDrawable, null, null, null);
    }


    public void setInputHint(String hint) {
        bottomInputItemView.getEditTextInput().setHint(hint);
    }

    public void setInputHintTextColor(int colorId) {
        bottomInputItemView.getEditTextInput().setHintTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * 设置输入框文字
     *
     * @param text
     */
    public void setInputText(String text) {
        // Null or empty text is ignored; emoji clicks arrive here through InputTextSetter.
        if (!TextUtils.isEmpty(text)) {
            bottomInputItemView.getEditTextInput().insertText(text);
        }
    }

    /**
     * 清除输入框文字
     */
    public void clearInput() {
        // Clears only the text; keyboardStatus and the panel are left as they are.
        bottomInputItemView.getEditTextInput().setText("");
    }

    /**
     * 插入需要@的人
     *
     * @param item
     */
    public void insertEditModel(HashTagItem item) {
        bottomInputItemView.getEditTextInput().insertMention(item);
    }

    /**
     * 获取输入框文字
     *
     * @return
     */
    public String getText() {
        return bottomInputItemView.getEditTextInput().getText().toString();
    }

    /**
     * 设置表情显示隐藏
     *
     * @param visible
     */
    public void setEmojiIconVisible(boolean visible) {
        bottomInputItemView.getImageInputSwitch().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置发送显示隐藏
     *
     * @param visible
     */
    public void setSendButtonVisible(boolean visible) {
        bottomInputItemView.getTextSendAction().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置分享按钮显示隐藏
     *
     * @param visible
     */
    public void setShareButtonVisible(boolean visible) {
        bottomInputItemView.getImageShareButton().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dispatchKeyEventFunc != null && dispatchKeyEventFunc.call(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeyboardWithEmojiPanelLayout);
        styleFlag = ta.getBoolean(0, false);
        ta.recycle();
        // Inflating into this view must come before ButterKnife.bind, which looks the children up;
        // setupEmojiPanel then needs recyclerViewKeyboard to be bound.
        LayoutInflater.from(context).inflate(R.layout.layout_keywoard_expression_panel, this);
        ButterKnife.bind(this, this);
        setOrientation(LinearLayout.VERTICAL);
        // Often-used comment emojis come from the application's provider and the full set from
        // EmojiUtils; both are read once, at construction.
        setupEmojiPanel(FlowApplication.getEmojiUsedDataProvider().getCommentOftenUsedEmojiData(),
                EmojiUtils.getEmojiList());
    }

    private void setupEmojiPanel(List<ItemEmojiDataBean> oftenUsedEmojis, List<ItemEmojiDataBean> allEmojis) {
        // The adapter is given an empty list first; getData is then filled and passed back through
        // setData once all rows are added.
        BottomEmojiAdapter adapter = new BottomEmojiAdapter();
        adapter.setData(new ArrayList<>());
        // Visibility depends only on the full emoji list, so an empty full list hides the recycler
        // even when often-used emojis exist.
        recyclerViewKeyboard.setVisibility(CollectionUtils.isEmpty(allEmojis) ? GONE : VISIBLE);
        recyclerViewKeyboard.setCanLoadMore(false);
        recyclerViewKeyboard.setCanRefresh(false);
        recyclerViewKeyboard.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewKeyboard.setAdapter(adapter);
        List<BottomEmojiDataModel> data = adapter.getData();
        // Row order is one often-used row first when present, then the full list split by
        // CollectionUtils.partition with size 8, one AllEmojiDataModel per part.
        if (!CollectionUtils.isEmpty(oftenUsedEmojis)) {
            data.add(new OftenUsedEmojiDataModel(oftenUsedEmojis));
        }
        if (!CollectionUtils.isEmpty(allEmojis)) {
            List<List<ItemEmojiDataBean>> partition = CollectionUtils.partition(allEmojis, 8);
            for (List<ItemEmojiDataBean> list : partition) {
                data.add(new AllEmojiDataModel(list));
            }
        }
        adapter.setData(data);
        // Clicks on emojis insert their text into the input through InputTextSetter.
        adapter.setClickListener(InputTextSetter.create(this));
    }

    /**
     * false shows the emoji icon and true shows the keyboard icon; SwitchClickHandler passes
     * switchToPanel and the keyboard-showing handler passes false.
     */
    public void updateEmojiIcon(boolean keyboardVisible) {
        bottomInputItemView.getImageInputSwitch().setImageResource(!keyboardVisible ?
                R.drawable.icon_emoji_input : R.drawable.icon_keyboard_input);
    }

    /**
     * Callbacks for the host; every caller in this package checks for a null listener before using
     * it.
     */
    public interface Listener {
        /**
         * Callback when an action needs to be taken with the input text.
         */
        void onTextSubmit(String text);

        /**
         * Callback when the keyboard or the panel is shown or hidden.
         *
         * @param shouldActivateAlternativeKeyboard true when shown, false when hidden.
         */
        void onPanelToggled(boolean shouldActivateAlternativeKeyboard);

    }
}
