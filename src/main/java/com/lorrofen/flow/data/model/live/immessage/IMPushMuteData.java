/*
 * Mutable holder of one user id, compared and hashed by that id alone.
 */
package com.lorrofen.flow.data.model.live.immessage;

public class IMPushMuteData {
    private long userId;

    public boolean canEqual(Object o) {
        return o instanceof IMPushMuteData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IMPushMuteData)) {
            return false;
        }
        IMPushMuteData other = (IMPushMuteData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return getUserId() == other.getUserId();
    }

    @Override
    public int hashCode() {
        long userId = getUserId();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does; an id of 4294967297 has both halves equal to 1, folds to 0 and hashes to 59.
        return 59 + (int) (userId ^ (userId >>> 32));
    }

    @Override
    public String toString() {
        return "IMPushMuteData(userId=" + getUserId() + ")";
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
