package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

/**
 * A settings row: its label (android:text in the layout) on the left, ending in a switch. The
 * listener hears the user's toggles; setSwitchChecked changes the state without telling it.
 */
public class SettingItemSwitch extends RelativeLayout {

    /** Told when the user turns the switch of item on or off. */
    public interface SwitchChangeListener {
        void onCheckedChanged(SettingItemSwitch item, boolean isChecked);
    }

    private final FlowSwitchButton switchButton;
    private SwitchChangeListener listener;

    public SettingItemSwitch(Context context) {
        this(context, null);
    }

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(padding * 7 / 2);
        SettingItem.addLabel(this, attrs);
        switchButton = new FlowSwitchButton(context, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(switchButton, params);
        switchButton.setOnCheckedChangeListener(SettingSwitchCheckListener.create(this));
    }

    void onSwitchCheckedChanged(CompoundButton button, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(this, isChecked);
        }
    }

    public void setOnCheckedChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setSwitchChecked(boolean checked) {
        SwitchChangeListener current = listener;
        listener = null;
        switchButton.setChecked(checked);
        listener = current;
    }
}
