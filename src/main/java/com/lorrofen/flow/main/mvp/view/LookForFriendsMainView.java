/*
 * A RelativeLayout that exposes the swipe-card screen's widgets. When inflation finishes, it binds
 * its fields through ButterKnife. Callers then reach the card stack, the four action buttons,
 * their text labels, the gesture-guide views and an extra image through getters, or the whole
 * layout through getView from ViewProvider. The getters only return widgets after onFinishInflate
 * has run, because the fields start null and only that binding fills them.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.swipeCard.SwipeFlingCardView;
import com.lorrofen.flow.commonui.widget.CircleTouchAnimButton;

public class LookForFriendsMainView extends RelativeLayout implements ViewProvider {

    /**
     * The fields are package-private because the binder in this package assigns them directly.
     * Making one private would break that assignment.
     */
    @Bind(R.id.button_pull_back)
    CircleTouchAnimButton buttonPullBack;
    @Bind(R.id.button_next_one)
    CircleTouchAnimButton buttonNextOne;
    @Bind(R.id.button_trigger_like)
    CircleTouchAnimButton buttonTriggerLike;
    @Bind(R.id.button_say_hi)
    CircleTouchAnimButton buttonSayHi;
    @Bind(R.id.swipeFlingCardView)
    SwipeFlingCardView swipeFlingCardView;
    @Bind(R.id.image_gesture_guide)
    ImageView imageGestureGuide;
    @Bind(R.id.layout_gesture_guide)
    LinearLayout layoutGestureGuide;
    @Bind(R.id.layout_button_wrapper)
    LinearLayout layoutButtonsWrapper;
    @Bind(R.id.layout_button)
    LinearLayout layoutButtons;
    @Bind(R.id.layout_text_button)
    LinearLayout layoutTextButtons;
    @Bind(R.id.text_pull_back)
    TextView textPullBack;
    @Bind(R.id.text_next_one)
    TextView textNextOne;
    @Bind(R.id.text_say_hi)
    TextView textSayHi;
    @Bind(R.id.text_trigger_like)
    TextView textTriggerLike;
    @Bind(R.id.image_pullback_fake)
    ImageView imagePullbackFake;

    /**
     * Returns the bound field as it is, which is null before onFinishInflate or after an unbind.
     */
    public CircleTouchAnimButton getButtonPullBack() {
        return buttonPullBack;
    }

    public CircleTouchAnimButton getButtonNextOne() {
        return buttonNextOne;
    }

    public CircleTouchAnimButton getButtonTriggerLike() {
        return buttonTriggerLike;
    }

    public CircleTouchAnimButton getButtonSayHi() {
        return buttonSayHi;
    }

    public SwipeFlingCardView getSwipeFlingCardView() {
        return swipeFlingCardView;
    }

    public ImageView getImageGestureGuide() {
        return imageGestureGuide;
    }

    public LinearLayout getLayoutGestureGuide() {
        return layoutGestureGuide;
    }

    public LinearLayout getLayoutButtonsWrapper() {
        return layoutButtonsWrapper;
    }

    public LinearLayout getLayoutButtons() {
        return layoutButtons;
    }

    public LinearLayout getLayoutTextButtons() {
        return layoutTextButtons;
    }

    public TextView getTextPullBack() {
        return textPullBack;
    }

    public TextView getTextNextOne() {
        return textNextOne;
    }

    public TextView getTextSayHi() {
        return textSayHi;
    }

    public TextView getTextTriggerLike() {
        return textTriggerLike;
    }

    public ImageView getImagePullbackFake() {
        return imagePullbackFake;
    }

    /**
     * An instance created in code has no children, so onFinishInflate never runs and every getter
     * stays null. Usable instances come from XML inflation.
     */
    public LookForFriendsMainView(Context context) {
        super(context);
    }

    public LookForFriendsMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookForFriendsMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after super and after all children exist, is what lets findRequiredView
        // succeed. The view is both target and source because the widgets are its own descendants.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
