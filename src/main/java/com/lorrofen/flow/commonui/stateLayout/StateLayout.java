package com.lorrofen.flow.commonui.stateLayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;

/**
 * One tappable line under a comment that shows its CoreState: "Expand (n)" while n more replies
 * can be loaded, "Loading…", "Collapse" once all are shown, or the load error to retry. A tap
 * goes to the StateEventAdapter method of the state shown.
 */
public class StateLayout extends FrameLayout {

    private final TextView stateText;
    private CoreState state = CoreState.SATE_NON;
    private StateEventAdapter stateEventListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        stateText.setPadding(0, padding, 0, padding);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stateText.setOnClickListener(this::onStateClick);
    }

    public void setStateEventListener(StateEventAdapter stateEventListener) {
        this.stateEventListener = stateEventListener;
    }

    public CoreState getState() {
        return state;
    }

    public void showState(CoreState state) {
        showState(state, StateConfigBuilder.create().build());
    }

    public void showState(CoreState state, StateConfigBuilder.StateConfig config) {
        this.state = state;
        switch (state) {
            case SATE_COMPLETE:
                stateText.setText(getContext().getString(R.string.text_expand) + " (" + config.count + ")");
                break;
            case SATE_LOADING:
                stateText.setText(R.string.text_loading);
                break;
            case SATE_EMPTY:
                stateText.setText(R.string.text_collapse);
                break;
            case SATE_ERROR:
                stateText.setText(R.string.remote_load_error);
                break;
            default:
                stateText.setText("");
                break;
        }
    }

    private void onStateClick(View view) {
        if (stateEventListener == null) {
            return;
        }
        switch (state) {
            case SATE_COMPLETE:
                stateEventListener.onExpandClick(view);
                break;
            case SATE_EMPTY:
                stateEventListener.onCollapseClick(view);
                break;
            case SATE_ERROR:
                stateEventListener.onRetryClick(view);
                break;
            default:
                break;
        }
    }
}
