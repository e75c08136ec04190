/*
 * Wraps a single int stream volume, fixed at construction with no setter and no range check.
 */
package com.lorrofen.flow.data.event;

public class AddAudioVolumeEvent {
    public int getStreamVolume() {
        return streamVolume;
    }

    private int streamVolume;

    public AddAudioVolumeEvent(int streamVolume) {
        this.streamVolume = streamVolume;
    }

}
