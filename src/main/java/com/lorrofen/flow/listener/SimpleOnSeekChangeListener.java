package com.lorrofen.flow.listener;

import com.lorrofen.flow.commonui.widget.indicatorseekbar.IndicatorSeekBar;
import com.lorrofen.flow.commonui.widget.indicatorseekbar.OnSeekChangeListener;
import com.lorrofen.flow.commonui.widget.indicatorseekbar.SeekParams;

/**
 * OnSeekChangeListener that does nothing, so callers override only the callbacks they need.
 */
public class SimpleOnSeekChangeListener implements OnSeekChangeListener {

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
