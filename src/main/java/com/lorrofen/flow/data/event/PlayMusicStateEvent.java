/*
 * Carries one State value, pause, resume or complete, set by the constructor; no setter changes it
 * later.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     播放音乐状态
 * </p>
 */

public class PlayMusicStateEvent {
    private State state;
    public PlayMusicStateEvent(State state){
        this.state=state;
    }

    public State getState() {
        return state;
    }

    public enum State{
        PAUSE, RESUME,COMPLETE
    }
}
