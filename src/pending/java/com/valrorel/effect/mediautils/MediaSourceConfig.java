/*
 * Groups media sources by string id with a list of timed ranges that refer to those ids. Every
 * mutation and getter locks on mSync, and release releases every registered source and empties
 * both collections.
 */
package com.valrorel.effect.mediautils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaSourceConfig {
    /**
     * An id paired with a start and end presentation time in microseconds.
     */
    public class Range{
        public Range(String mId, long mStartPtsUs, long mEndPtsUse) {
            this.mId = mId;
            this.mStartPtsUs = mStartPtsUs;
            this.mEndPtsUse = mEndPtsUse;
        }
        public String mId;
        public long mStartPtsUs;
        public long mEndPtsUse;
    }

    //Sync object
    Object mSync = new Object();

    private List<Range> mSourceActions;

    private Map<String, MediaSource> mSourceGroup;

    public MediaSourceConfig()
    {
        mSourceActions = new ArrayList<>();
        mSourceGroup = new HashMap<>();
    }

    /**
     * A second source under the same id replaces the first in the map; the replaced source is not
     * released.
     */
    public void addSource(String id, MediaSource source)
    {
        synchronized (mSync) {
            mSourceGroup.put(id, source);
        }
    }

    public void addActions(String id, long startPtsUs, long endPtsUs)
    {
        synchronized (mSync) {
            mSourceActions.add(new Range(id, startPtsUs, endPtsUs));
        }
    }

    /**
     * Returns the live map rather than a copy, so the lock covers only the return and later
     * changes are visible to callers.
     */
    public Map<String, MediaSource> getSourceGroup() {
        synchronized (mSync) {
            return mSourceGroup;
        }
    }

    public  List<Range> getSourceActions(){
        synchronized (mSync) {
            return mSourceActions;
        }
    }
    public void clearAllActions(){
        synchronized (mSync){
            if(mSourceActions != null){
                mSourceActions.clear();
            }
        }
    }

    /**
     * Sources are released only when both collections exist; the constructor always creates both.
     */
    public void release(){
        synchronized (mSync) {
            if (mSourceGroup != null && mSourceActions != null) {
                for (MediaSource source : mSourceGroup.values()) {
                    source.release();
                }
                mSourceGroup.clear();
            }
            if (mSourceActions != null) {
                mSourceActions.clear();
            }
        }
    }
}
