/*
 * The volume is read at index 0 and set to either 1.0f or 0.0f, so the toggle has only these two
 * states.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import com.lorrofen.flow.R;

/**
 * Voice switch click: mutes the edited video or turns its sound back on, and updates the switch
 * icon.
 */
final class FeedVideoEditVoiceSwitchListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditVoiceSwitchListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditVoiceSwitchListener(feedVideoEditFragment);
    }

    @Override
    public void onClick(View view) {
        // Only exactly 0.0f counts as muted. A volume of 0.5f counts as on, so a click sets it to
        // 0.0f.
        if (this.fragment.vlogEditManager.getVolume(0) == 0.0f) {
            this.fragment.vlogEditManager.setVolume(1.0f);
        } else {
            this.fragment.vlogEditManager.setVolume(0.0f);
        }
        // The icon follows the volume read back after setting it, so it shows what the manager now
        // holds.
        this.fragment.imageVideoVoiceSwitch.setImageResource(this.fragment.vlogEditManager.getVolume(0) == 0.0f
                ? R.drawable.icon_video_voice_off : R.drawable.icon_video_voice_on);
    }
}
