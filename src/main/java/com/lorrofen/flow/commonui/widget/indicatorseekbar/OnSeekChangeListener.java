package com.lorrofen.flow.commonui.widget.indicatorseekbar;

/**
 * Told while an IndicatorSeekBar's thumb moves, and when a drag starts and ends.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
