package com.lorrofen.flow.commonui.widget.indicatorseekbar;

/**
 * Where an IndicatorSeekBar's thumb is, as told to its OnSeekChangeListener.
 */
public class SeekParams {

    public final IndicatorSeekBar seekBar;
    /** The progress, 0 to the bar's max (100 unless changed). */
    public final int progress;
    /** True when the user moved the thumb, false when code set the progress. */
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
