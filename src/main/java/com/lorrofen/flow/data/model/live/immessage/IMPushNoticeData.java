/*
 * Mutable pair of a user name and a description with null-aware value equality. equals compares
 * userName first and returns false at the first mismatch, then compares desc. hashCode mixes the
 * two in that same order with multiplier 59 and counts a null string as 0, so objects equal under
 * equals always hash alike.
 */
package com.lorrofen.flow.data.model.live.immessage;

public class IMPushNoticeData {
    private String userName;
    private String desc;

    /**
     * equals calls this on the other object, so a subclass that narrows it cannot be equal to a
     * plain instance in one direction only.
     */
    public boolean canEqual(Object o) {
        return o instanceof IMPushNoticeData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IMPushNoticeData)) {
            return false;
        }
        IMPushNoticeData other = (IMPushNoticeData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String userName = getUserName();
        String otherUserName = other.getUserName();
        if (userName == null ? otherUserName != null : !userName.equals(otherUserName)) {
            return false;
        }
        String desc = getDesc();
        String otherDesc = other.getDesc();
        // Two nulls count as equal here; a null against a non-null string does not.
        return desc == null ? otherDesc == null : desc.equals(otherDesc);
    }

    @Override
    public int hashCode() {
        String userName = getUserName();
        // Example: both fields null give 59, then 59 * 59 + 0 = 3481.
        int result = 59 + (userName == null ? 0 : userName.hashCode());
        String desc = getDesc();
        result = result * 59 + (desc == null ? 0 : desc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "IMPushNoticeData(userName=" + getUserName() + ", desc=" + getDesc() + ")";
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
