/*
 * Holds the settings of one background audio track as a serializable bean that Gson can map. The
 * path is read and written under the JSON key "path" and the loop flag under "cycle", while ratio,
 * start and end keep their field names. Values come in through the full constructor or the
 * setters, which do no checks.
 */
package com.valrorel.effect.mediautils.cmds;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AudioBackground implements Serializable {
    @SerializedName("path")
    private String bgPath;
    private float ratio;
    private long start;
    private long end;
    @SerializedName("cycle")
    private boolean isCycle;

    /**
     * Empty constructor that Gson can use to build an instance before it fills the fields; fields
     * missing from the JSON stay null, 0 or false.
     */
    public AudioBackground() {
    }

    public AudioBackground(String bgPath, float ratio, long start, long end, boolean isCycle) {
        this.bgPath = bgPath;
        this.ratio = ratio;
        this.start = start;
        this.end = end;
        this.isCycle = isCycle;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }
}
