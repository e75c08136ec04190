/*
 * Mutable holder of one view count whose equality and hash depend on that count alone.
 */
package com.lorrofen.flow.data.model.live.immessage;

public class IMPushEndLiveData {
    private int viewCount;

    /**
     * equals calls this on the other object, so both sides must accept each other before the
     * counts are compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof IMPushEndLiveData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IMPushEndLiveData)) {
            return false;
        }
        IMPushEndLiveData other = (IMPushEndLiveData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return getViewCount() == other.getViewCount();
    }

    @Override
    public int hashCode() {
        // The hash is the count offset by 59, so a view count of 10 hashes to 69.
        return 59 + getViewCount();
    }

    @Override
    public String toString() {
        return "IMPushEndLiveData(viewCount=" + getViewCount() + ")";
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
