/*
 * Shows a dialog configured through a nested builder: either a title-and-message layout or a
 * caller-supplied view, with up to two text buttons and an optional close icon. The builder only
 * records settings. build() hands the builder to the private constructor, which picks a
 * full-screen or normal theme. onCreate reads the settings, inflates one layout, binds its views
 * and applies text, colours, margins and background. Button clicks call the matching listener with
 * the dialog and an Action, then dismiss when auto-dismiss is on.
 */
package com.lorrofen.flow.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.R;

public class FlowAlertDialog extends Dialog {

    /**
     * The dialog keeps this builder for its whole life: onCreate reads it once, and each button
     * click reads its listeners and autoDismiss again.
     */
    AlertDialogBuilder builder;
    private TextView titleView;
    private TextView contentView;
    private TextView positiveButton;
    private TextView negativeButton;
    private ImageView closeImage;
    private RelativeLayout contentPanel;
    private RelativeLayout layoutRoot;

    public enum Action {
        POSITIVE,
        NEGATIVE
    }
    public interface DialogActionListener {
        void onAction(@NonNull FlowAlertDialog dialog, @NonNull Action action);
    }
    public enum Type {
        NORMAL,
        CUSTOM
    }
    /**
     * Chainable settings holder; each setter stores a value and returns this, and nothing is
     * applied until the dialog's onCreate runs.
     */
    public static class AlertDialogBuilder {
        final Context context;
        final Type type;

        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        View customView;
        boolean autoDismiss;
        boolean cancelable;
        /**
         * The three colour fields start at -1, which onCreate treats as keep the layout's colour;
         * any other value goes to setTextColor.
         */
        int positiveTextColor;
        int negativeTextColor;
        int contentTextColor;
        boolean showCloseButton;
        boolean fullScreen;
        /**
         * 0 selects the dialog_alert_background drawable in onCreate.
         */
        int backgroundRes;
        /**
         * Stored after conversion by setHorizontalMargin, and applied only to CUSTOM dialogs.
         */
        int horizontalMargin;
        DialogActionListener positiveListener;
        DialogActionListener negativeListener;

        /**
         * 是否透明背景
         */
        private boolean transparentBackground;
        /**
         * Used only for the positive button; null falls back to Typeface.DEFAULT.
         */
        Typeface typeface;

        /**
         * Defaults: auto-dismiss and cancelable on, colours unset, and the negative button already
         * labelled with text_cancel. That button therefore shows unless setNegativeText is given
         * empty text.
         */
        public AlertDialogBuilder(Context context, Type type) {
            autoDismiss = true;
            cancelable = true;
            this.negativeTextColor = -1;
            this.positiveTextColor = -1;
            this.contentTextColor = -1;
            this.context = context;
            this.type = type;
            setNegativeTextRes(R.string.text_cancel);
        }

        /**
         * Applies the same defaults as the two-argument constructor by repeating them, then also
         * records the transparency flag.
         */
        public AlertDialogBuilder(Context context, Type type, boolean transparent) {
            autoDismiss = true;
            cancelable = true;
            this.negativeTextColor = -1;
            this.positiveTextColor = -1;
            this.contentTextColor = -1;
            this.context = context;
            this.type = type;
            this.transparentBackground = transparent;
            setNegativeTextRes(R.string.text_cancel);
        }

        public AlertDialogBuilder(Context context) {
            this(context, Type.NORMAL);
        }

        public AlertDialogBuilder setNegativeTextColor(@ColorRes int color) {
            this.negativeTextColor = color;
            return this;
        }

        public AlertDialogBuilder setPositiveTextColor(@ColorRes int color) {
            this.positiveTextColor = color;
            return this;
        }

        public AlertDialogBuilder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public AlertDialogBuilder setCustomView(View _customView) {
            this.customView = _customView;
            return this;
        }

        public AlertDialogBuilder setTitleRes(@StringRes int titleRes) {
            setTitle(ResourceUtils.getString(titleRes));
            return this;
        }

        public AlertDialogBuilder setTitle(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessageRes(@StringRes int messageRes) {
            setMessage(ResourceUtils.getString(messageRes));
            return this;
        }

        public AlertDialogBuilder setBackgroundRes(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * The value goes through ViewUtils.dpToPxFromApp before it is stored, so callers pass the
         * unconverted number.
         */
        public AlertDialogBuilder setHorizontalMargin(int horizontalMargin) {
            this.horizontalMargin = ViewUtils.dpToPxFromApp((float) horizontalMargin);
            return this;
        }

        public AlertDialogBuilder setMessage(@NonNull CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A resource id of 0 is ignored and leaves any earlier positive text in place.
         */
        public AlertDialogBuilder setPositiveTextRes(@StringRes int positiveTextRes) {
            if (positiveTextRes != 0)
                setPositiveText(ResourceUtils.getString(positiveTextRes));
            return this;
        }

        public AlertDialogBuilder setPositiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * As with the positive text, 0 is ignored, so setNegativeTextRes(0) keeps the text_cancel
         * default rather than hiding the button.
         */
        public AlertDialogBuilder setNegativeTextRes(@StringRes int negativeTextRes) {
            return negativeTextRes != 0 ? this.setNegativeText(ResourceUtils.getString(negativeTextRes)) : this;
        }

        public AlertDialogBuilder setNegativeText(@NonNull CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertDialogBuilder setPositiveListener(@NonNull DialogActionListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public AlertDialogBuilder setNegativeListener(@NonNull DialogActionListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * onCreate applies this value through Dialog.setCancelable, replacing the true set in the
         * constructor.
         */
        public AlertDialogBuilder setCancelable2(boolean bool) {
            this.cancelable = bool;
            return this;
        }

        public AlertDialogBuilder setCloseButton(boolean bool) {
            this.showCloseButton = bool;
            return this;
        }

        public AlertDialogBuilder setContentTextColor(@ColorRes int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so later edits change the
         * listeners and auto-dismiss behaviour of every dialog built from it.
         */
        public FlowAlertDialog build() {
            return new FlowAlertDialog(this);
        }
    }

    /**
     * The theme has to be chosen in the super constructor, which is why fullScreen is read here
     * and not in onCreate. Tapping outside never cancels the dialog.
     */
    private FlowAlertDialog(Context context, boolean fullScreen) {
        super(context, fullScreen ? R.style.FlowAlertFullScreenAlertDialog: R.style.FlowAlertDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    private FlowAlertDialog(FlowAlertDialog.AlertDialogBuilder builder) {
        this(builder.context, builder.fullScreen);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_alert_basic);
        // All content setup sits inside this check; without a window the layout is shown
        // unconfigured.
        if (this.getWindow() != null) {
            // A transparent window background leaves layoutRoot's own background as the only
            // visible card.
            ClipboardUtils.setWindowBackground(this.getWindow(), ResourceUtils.getColor(R.color.transparent));
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            // The window fills the screen, and the visible card is layoutRoot inside it.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The views must be bound before any step below touches them.
            this.bindViews();
            // The close icon appears only for CUSTOM dialogs that asked for it; NORMAL dialogs
            // ignore showCloseButton.
            this.closeImage.setVisibility(Type.CUSTOM == builder.type && builder.showCloseButton? View.VISIBLE : View.GONE);
            this.closeImage.setOnClickListener(this::onCloseClick);
            if (Type.CUSTOM == builder.type) {
                // The custom view replaces whatever the layout placed in the content panel.
                this.contentPanel.removeAllViews();
                this.contentPanel.addView(builder.customView);
                // The cast relies on layoutRoot's parent in dialog_alert_basic being a
                // FrameLayout; margins stay 0 when setHorizontalMargin was never called.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutRoot.getLayoutParams();
                params.leftMargin = builder.horizontalMargin;
                params.rightMargin = builder.horizontalMargin;
                layoutRoot.setLayoutParams(params);
            } else {
                // Null or empty text hides the view rather than leaving a blank line.
                if (TextUtils.isEmpty(builder.title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(builder.title);
                }
                if (TextUtils.isEmpty(builder.message)) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(builder.message);
                }
            }
            // Applied for both types, even when the content view was hidden or a custom view took
            // its place.
            if (builder.contentTextColor != -1)
                contentView.setTextColor(builder.contentTextColor);
            if (TextUtils.isEmpty(builder.negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                // Whenever the negative button is shown, it takes the initial focus.
                negativeButton.setFocusable(true);
                negativeButton.setFocusableInTouchMode(true);
                negativeButton.requestFocus();
                negativeButton.setText(builder.negativeText);
            }
            if (builder.negativeTextColor != -1)
                negativeButton.setTextColor(builder.negativeTextColor);
            // Unlike the negative branch, the text and typeface below are set even when the button
            // is hidden, where they have no visible effect.
            if (TextUtils.isEmpty(builder.positiveText)) {
                positiveButton.setVisibility(View.GONE);
            }
            positiveButton.setText(builder.positiveText);
            positiveButton.setTypeface(builder.typeface == null? Typeface.DEFAULT:builder.typeface);
            if (builder.positiveTextColor != -1) {
                positiveButton.setTextColor(builder.positiveTextColor);
            }

            this.setCancelable(builder.cancelable);
            final int bkRes = builder.backgroundRes;
            // For example, a backgroundRes of 0 gives the default rounded card, and any other id
            // is used as given.
            layoutRoot.setBackgroundResource(bkRes == 0 ? R.drawable.dialog_alert_background : bkRes);

            // Runs after the background step, so transparency overrides both the default and a
            // custom background.
            if (builder.transparentBackground) {
                layoutRoot.setBackgroundResource(R.color.transparent);
            }
        }

    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void bindViews() {
        this.contentPanel = (RelativeLayout) this.findViewById(R.id.content_panel);
        this.layoutRoot = (RelativeLayout) this.findViewById(R.id.layout_root);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.contentView = (TextView) this.findViewById(R.id.content);
        this.closeImage = (ImageView) this.findViewById(R.id.image_close);
        this.positiveButton = (TextView) this.findViewById(R.id.button_positive);
        this.positiveButton.setOnClickListener(this::onPositiveClick);
        this.negativeButton = (TextView) this.findViewById(R.id.button_negative);
        this.negativeButton.setOnClickListener(this::onNegativeClick);
    }

    /**
     * The listener runs before the dismiss check, so it can still act on the showing dialog.
     */
    private void onPositiveClick(View view) {
        if (this.builder.positiveListener != null) {
            this.builder.positiveListener.onAction(this, Action.POSITIVE);
        }
        this.dismissIfAutoDismiss();
    }

    private void onNegativeClick(View view) {
        if (this.builder.negativeListener != null) {
            this.builder.negativeListener.onAction(this, Action.NEGATIVE);
        }
        this.dismissIfAutoDismiss();
    }

    /**
     * autoDismiss starts true in both builder constructors, so a click dismisses the dialog by
     * default.
     */
    final void dismissIfAutoDismiss() {
        if (this.builder.autoDismiss) {
            this.dismiss();
        }
    }
}
