/*
 * Builds a title bar by inflating view_custom_title_bar into this RelativeLayout, caching its
 * children and exposing them through getters and setters. Construction follows a fixed order:
 * inflate, look up the children, attach click handlers, then read the XML attributes. Those
 * attributes set the title text and color, the icon images, clickability and the background, and
 * the clickability they set overrides what attaching the handlers did. Every icon click goes to
 * one TitleBarActionListener; apart from the left and right primary buttons, a button only reports
 * a click if the listener also implements the matching sub-interface. When add_status_bar_height
 * is set, a one-shot layout listener on API 21 and above grows the bar by the status bar height
 * and pushes the left and right icons down by the same amount.
 */
package com.lorrofen.flow.commonui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;

public class CustomTitleBarItem extends RelativeLayout implements ViewProvider {

    /**
     * Read once from the add_status_bar_height attribute in the constructor; when true, the
     * one-shot layout listener enlarges the bar to make room for the status bar.
     */
    private final boolean addStatusBarHeight;

    /**
     * The inflated layout must contain every id looked up in initViews, since bindClickListeners
     * dereferences the icons without null checks.
     */
    private ImageView leftIcon;
    private ImageView leftSecondIcon;
    private ImageView leftThirdIcon;
    private ImageView leftFourthIcon;
    private ImageView leftFifthIcon;
    private TextView title;
    private TextView rightText;
    private ImageView rightIcon;
    private ImageView rightSecondIcon;
    private ImageView rightThirdIcon;
    private ImageView rightForthIcon;
    private View bottomLine;
    private View backgroundView;
    private RelativeLayout layoutRedPoint;
    private View viewFriendRedPoint;
    private View layoutRedPointWithThirdButton;
    private TextView textNewMessageCount;
    private TextView textNewMessageCountWithThirdButton;
    private FollowRelationLayout layoutRelationButton;
    private TextView textRelationButton;
    private TextView leftText;
    private View viewLeftIconRed;
    private TextView rightTextComplete;

    private TextView leftSecondText;

    public TextView getTitle() {
        return title;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRightSecondIcon() {
        return rightSecondIcon;
    }

    public ImageView getRightThirdIcon() {
        return rightThirdIcon;
    }

    public ImageView getRightForthIcon() {
        return rightForthIcon;
    }

    public RelativeLayout getLayoutRedPoint() {
        return layoutRedPoint;
    }

    public View getViewFriendRedPoint() {
        return viewFriendRedPoint;
    }

    public View getLayoutRedPointWithThirdButton() {
        return layoutRedPointWithThirdButton;
    }

    public TextView getTextNewMessageCount() {
        return textNewMessageCount;
    }

    public TextView getTextNewMessageCountWithThirdButton() {
        return textNewMessageCountWithThirdButton;
    }

    public TextView getTextRelationButton() {
        return textRelationButton;
    }

    public FollowRelationLayout getLayoutRelationButton() {
        return layoutRelationButton;
    }

    public TextView getLeftSecondText() {
        return leftSecondText;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public View getViewLeftIconRed() {
        return viewLeftIconRed;
    }

    public TextView getRightTextComplete() {
        return rightTextComplete;
    }

    public CustomTitleBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with this view as parent so the children are attached here; this must run
        // before initViews, whose findViewById calls search those children.
        LayoutInflater.from(context).inflate(R.layout.view_custom_title_bar, this);

        initViews();
        // Runs before applyIconAttributes because attaching a click listener makes a view
        // clickable, and setButtonIcon then resets clickability from the XML attributes, which
        // default to false.
        bindClickListeners();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBarItem);
        addStatusBarHeight = array.getBoolean(R.styleable.CustomTitleBarItem_add_status_bar_height, false);
        applyTitleAttributes(array);

        applyIconAttributes(array);
        // Recycled only after both apply methods have read it; the array must not be read after
        // recycle.
        array.recycle();
        // Deferred until the first layout so that the parent has assigned layout params; the
        // listener removes itself first, so the height and margins are adjusted once rather than
        // again on every layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API levels below 16 only offer the older, deprecated name of the removal method.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (addStatusBarHeight && Build.VERSION.SDK_INT >= 21) {
                    int statusBarHeight = ViewUtils.getStatusBarHeight(getContext());
                    // Adds to the existing height: for example, 144 px plus a 72 px status bar
                    // gives 216 px, and requestLayout makes the parent measure with the new value.
                    getLayoutParams().height = getLayoutParams().height + statusBarHeight;
                    requestLayout();

                    // Only the left button and the four right buttons are pushed down; other
                    // children, such as the title, keep their margins.
                    setTopMargin(leftIcon, statusBarHeight);
                    setTopMargin(rightIcon, statusBarHeight);
                    setTopMargin(rightSecondIcon, statusBarHeight);
                    setTopMargin(rightThirdIcon, statusBarHeight);
                    setTopMargin(rightForthIcon, statusBarHeight);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Caches the inflated children; the ids must match view_custom_title_bar, and a cast throws if
     * a view has a different type.
     */
    private void initViews() {
        backgroundView = findViewById(R.id.background);
        title = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.text_right);
        leftIcon = (ImageView) findViewById(R.id.left_button);
        leftSecondIcon = (ImageView) findViewById(R.id.left_second_button);
        leftSecondText = (TextView) findViewById(R.id.text_second_button);
        leftThirdIcon = (ImageView) findViewById(R.id.left_third_button);
        leftFourthIcon = (ImageView) findViewById(R.id.left_fourth_button);
        leftFifthIcon = (ImageView) findViewById(R.id.left_fifth_button);
        rightIcon = (ImageView) findViewById(R.id.right_button);
        rightSecondIcon = (ImageView) findViewById(R.id.right_second_button);
        rightThirdIcon = (ImageView) findViewById(R.id.right_third_button);
        rightForthIcon = (ImageView) findViewById(R.id.right_forth_button);
        layoutRedPoint = (RelativeLayout) findViewById(R.id.layout_red_point);
        viewFriendRedPoint = findViewById(R.id.view_friend_red_point);
        layoutRedPointWithThirdButton = findViewById(R.id.layout_red_point_with_third_button);
        textNewMessageCount = (TextView) findViewById(R.id.text_message_count);
        textNewMessageCountWithThirdButton = (TextView) findViewById(R.id.text_message_count_with_third_button);
        textRelationButton = (TextView) findViewById(R.id.text_relation_button);
        layoutRelationButton = (FollowRelationLayout) findViewById(R.id.layout_relation_button);
        bottomLine = findViewById(R.id.title_bottom_line);
        leftText = (TextView) findViewById(R.id.text_left);
        viewLeftIconRed = findViewById(R.id.view_setting_red_point);
        rightTextComplete = (TextView) findViewById(R.id.text_right_complete);
    }

    /**
     * Each handler reads listener at click time, so the listener may be set or replaced after
     * construction. leftIcon and rightIcon call the base callbacks, and the others fire only when
     * the listener implements the sub-interface in their check; instanceof is false for null, so
     * those checks need no null test. leftFifthIcon and leftSecondText get no handler here.
     */
    private void bindClickListeners() {
        leftIcon.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPrimaryAction();
            }
        });
        leftSecondIcon.setOnClickListener(view -> {
            if (listener instanceof RightActionListener) {
                ((RightActionListener) listener).onRightActionTriggered();
            }
        });
        leftFourthIcon.setOnClickListener(view -> {
            if (listener instanceof LeftFourthActionListener) {
                ((LeftFourthActionListener) listener).onLeftFourthActionTriggered();
            }
        });
        leftThirdIcon.setOnClickListener(view -> {
            if (listener instanceof LeftThirdActionListener) {
                ((LeftThirdActionListener) listener).onLeftThirdActionTriggered();
            }
        });
        rightIcon.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSecondaryAction();
            }
        });
        // Because RightThirdActionListener extends LeftFifthActionListener, a listener
        // implementing it receives this button's clicks as well as those of rightThirdIcon.
        rightSecondIcon.setOnClickListener(view -> {
            if (listener instanceof LeftFifthActionListener) {
                ((LeftFifthActionListener) listener).onLeftFifthActionTriggered();
            }
        });
        rightThirdIcon.setOnClickListener(view -> {
            if (listener instanceof RightThirdActionListener) {
                ((RightThirdActionListener) listener).onRightThirdActionTriggered();
            }
        });
        rightForthIcon.setOnClickListener(view -> {
            if (listener instanceof ThirdActionListener) {
                ((ThirdActionListener) listener).onThirdActionTriggered();
            }
        });
    }

    /**
     * Sets the image and clickability of the eight icons from XML. A missing icon falls back to
     * the transparent color resource and a missing clickable flag to false, so a button without
     * these attributes neither shows nor responds until code enables it. leftFifthIcon is not
     * configured here.
     */
    private void applyIconAttributes(TypedArray typedArray) {
        setButtonIcon(R.id.left_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_left_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_left_icon_clickable, false));
        setButtonIcon(R.id.left_second_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_left_second_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_left_second_icon_clickable, false));
        setButtonIcon(R.id.left_third_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_left_third_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_left_third_icon_clickable, false));
        setButtonIcon(R.id.left_fourth_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_left_fourth_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_left_fourth_icon_clickable, false));
        setButtonIcon(R.id.right_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_right_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_right_icon_clickable, false));
        setButtonIcon(R.id.right_second_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_right_second_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_right_second_icon_clickable, false));
        setButtonIcon(R.id.right_third_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_right_third_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_right_third_icon_clickable, false));
        setButtonIcon(R.id.right_forth_button, typedArray.getResourceId(R.styleable.CustomTitleBarItem_right_forth_icon, R.color.transparent), typedArray.getBoolean(R.styleable.CustomTitleBarItem_right_forth_icon_clickable, false));
        // The color goes on the dedicated background view rather than on this layout, so
        // setBackgroundAlpha can fade it alone; the default is main_bg.
        backgroundView.setBackgroundResource(typedArray.getResourceId(R.styleable.CustomTitleBarItem_background_color, R.color.main_bg));
    }

    /**
     * Looks the view up by id again instead of using the cached field; resId is a view id and
     * backgroundId an image resource.
     */
    private void setButtonIcon(int resId, int backgroundId, boolean clickable) {
        ImageView imageView = (ImageView) findViewById(resId);
        imageView.setImageResource(backgroundId);
        imageView.setClickable(clickable);
    }

    /**
     * A missing title attribute gives null text, and a missing color falls back to the dark color
     * resource.
     */
    private void applyTitleAttributes(TypedArray typedArray) {
        title.setText(typedArray.getString(R.styleable.CustomTitleBarItem_title));
        title.setTextColor(typedArray.getColor(R.styleable.CustomTitleBarItem_title_color, ResourceUtils.getColor(R.color.dark)));
    }

    /**
     * Replaces the top margin rather than adding to it; the view's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    private void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    /**
     * A single listener serves every button; its runtime type decides which extra buttons report
     * clicks.
     */
    TitleBarActionListener listener;

    public void setCustomTitleBarItemListener(TitleBarActionListener clickListener) {
        listener = clickListener;
    }

    /**
     * Also hides the bottom line, and nothing in this class shows it again; a caller that needs it
     * back must use getBottomLine.
     */
    public void setBackgroundAlpha(float alpha) {
        backgroundView.setAlpha(alpha);
        bottomLine.setVisibility(GONE);
    }

    public void setTitleAlpha(float alpha) {
        title.setAlpha(alpha);
    }

    /**
     * Sets the text displayed in the center of the title bar.
     */
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    /**
     * Sets the text displayed in the center of the title bar.
     */
    public void setTitle(int resId) {
        // Resolves the string once and delegates, so later resource changes do not update the
        // text.
        this.setTitle(getResources().getString(resId));
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getLeftThirdIcon() {
        return leftThirdIcon;
    }

    public ImageView getLeftFourthIcon() {
        return leftFourthIcon;
    }

    public ImageView getLeftFifthButton() {
        return leftFifthIcon;
    }

    public ImageView getLeftSecondIcon() {
        return leftSecondIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * Marks the button clickable because buttons configured from XML default to not clickable,
     * which would keep the click handler from firing.
     */
    public void setLeftButtonDrawable(int drawableResId) {
        leftIcon.setImageResource(drawableResId);
        leftIcon.setClickable(true);
    }

    public void setLeftThirdButtonDrawable(int drawableResId) {
        leftThirdIcon.setImageResource(drawableResId);
        leftThirdIcon.setClickable(true);
    }

    public void setLeftFourthButtonDrawable(int drawableResId) {
        leftFourthIcon.setImageResource(drawableResId);
        leftFourthIcon.setClickable(true);
    }

    /**
     * Shrinks the right button to zero width.
     */
    public void collapseRightButton() {
        // A width of 0 keeps the button in the layout, so views positioned relative to it keep
        // their anchor, but it takes no space.
        setViewWrapContent(rightIcon, false);
    }

    /**
     * Lets the right button wrap its content again.
     */
    public void expandRightButton() {
        setViewWrapContent(rightIcon, true);
    }

    /**
     * Sets the right button Drawable with the given resource ID.
     */
    public void setRightButtonDrawable(int drawableResId) {
        // Only changes the image; clickability stays as set by XML or by setRightButtonClickable.
        rightIcon.setImageResource(drawableResId);
    }

    /**
     * Sets the right second button Drawable with the given resource ID.
     */
    public void setRightSecondButtonDrawable(int drawableResId) {
        rightSecondIcon.setImageResource(drawableResId);
    }

    public void expandRightSecondButton() {
        setViewWrapContent(rightSecondIcon, true);
    }

    public void setRightButtonClickable(boolean clickable) {
        // Goes through findViewById rather than the rightIcon field; both refer to the same view.
        findViewById(R.id.right_button).setClickable(clickable);
    }


    /**
     * Gets the title text.
     */
    public String getTitleString() {
        return title.getText().toString();
    }

    public void setTitleMaxSize(int size) {
        // The limit is a width measured in ems, not a count of characters or pixels.
        title.setMaxEms(size);
    }

    /**
     * Sets a view's width either to wrap its content or to zero.
     */
    private void setViewWrapContent(View view, boolean changeToWrapContent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Changes the existing params object and assigns it back, so the view requests a new
        // layout.
        params.width = changeToWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        view.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // On API 21 and above with a positive elevation, installs an outline matching the new size
        // so the shadow covers the full bounds; it is rebuilt on each resize because the provider
        // holds fixed dimensions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getElevation() > 0) {
            setOutlineProvider(new SizeOutlineProvider(w, h));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class SizeOutlineProvider extends ViewOutlineProvider {

        int width;
        int height;

        SizeOutlineProvider(int w, int h) {
            width = w;
            height = h;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }

    /**
     * The base callbacks: onPrimaryAction fires for leftIcon and onSecondaryAction for rightIcon,
     * and each sub-interface adds one more button.
     */
    public interface TitleBarActionListener {

        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Receives clicks from rightForthIcon.
     */
    public interface ThirdActionListener extends TitleBarActionListener {
        void onThirdActionTriggered();
    }

    /**
     * Receives clicks from rightThirdIcon and, through its parent interface, from rightSecondIcon.
     */
    public interface RightThirdActionListener extends LeftFifthActionListener {
        void onRightThirdActionTriggered();
    }

    /**
     * Receives clicks from rightSecondIcon.
     */
    public interface LeftFifthActionListener extends TitleBarActionListener {
        void onLeftFifthActionTriggered();
    }

    /**
     * Receives clicks from leftFourthIcon.
     */
    public interface LeftFourthActionListener extends TitleBarActionListener {
        void onLeftFourthActionTriggered();
    }

    /**
     * Receives clicks from leftThirdIcon.
     */
    public interface LeftThirdActionListener extends TitleBarActionListener {
        void onLeftThirdActionTriggered();
    }

    /**
     * Receives clicks from leftSecondIcon.
     */
    public interface RightActionListener extends TitleBarActionListener {
        void onRightActionTriggered();
    }
}
