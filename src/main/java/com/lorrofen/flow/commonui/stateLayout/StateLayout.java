package com.lorrofen.flow.commonui.stateLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrofen.flow.commonui.R;

/**
 * Footer of a comment's reply block that shows its state: more replies to expand (with their
 * number), loading, all shown (tap to collapse) or failed (tap to retry); hidden with no replies.
 */
public class StateLayout extends FrameLayout {

    private final TextView textState;
    private CoreState state = CoreState.SATE_NON;
    private StateEventAdapter stateEventListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textState = new TextView(context);
        textState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textState.setTextColor(getResources().getColor(R.color.cool_grey));
        textState.setGravity(Gravity.CENTER_VERTICAL);
        addView(textState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        textState.setOnClickListener(v -> {
            if (stateEventListener == null) {
                return;
            }
            if (state == CoreState.SATE_COMPLETE) {
                stateEventListener.onExpandClick(v);
            } else if (state == CoreState.SATE_EMPTY) {
                stateEventListener.onCollapseClick(v);
            } else if (state == CoreState.SATE_ERROR) {
                stateEventListener.onRetryClick(v);
            }
        });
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

    public void showState(CoreState state, StateConfig config) {
        this.state = state == null ? CoreState.SATE_NON : state;
        textState.setVisibility(VISIBLE);
        switch (this.state) {
            case SATE_COMPLETE:
                textState.setText(getResources().getString(R.string.text_expand) + " (" + config.getCount() + ")");
                break;
            case SATE_LOADING:
                textState.setText(R.string.text_loading);
                break;
            case SATE_EMPTY:
                textState.setText(R.string.text_collapse);
                break;
            case SATE_ERROR:
                textState.setText(R.string.remote_load_error);
                break;
            default:
                textState.setText(null);
                textState.setVisibility(GONE);
                break;
        }
    }
}
